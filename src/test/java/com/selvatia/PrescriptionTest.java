/*
 * Drives the prescription detail and edit screens for appointment 9 under Robolectric against the
 * test server. It covers viewing, edit mode, picking an image behind a permission prompt, saving,
 * and reopening the screen. The static helpers are shared by the tests. open starts a screen with
 * the appointment id in the appt_id extra. cell and cells read the children of the image
 * RecyclerView. shows waits for a number of cells with the last image loaded. tapAdd clicks child
 * 0, which in edit mode is the add cell. The first test changes what the server holds for
 * appointment 9, so the expected texts depend on that state.
 */
package com.selvatia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.karumi.dexter.DexterActivity;
import com.selvatia.activity.PrescriptionDetailActivity;
import com.selvatia.activity.PrescriptionEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import static com.selvatia.PatientTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrescriptionTest extends AppTestBase {
    /**
     * Granted before the permission screen runs in the first test, and passed back as refused in
     * the second, always in this order.
     */
    static final String[] ASKED = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    static <T extends Activity> T open(Class<T> type, String appointment) {
        // setup() takes the activity through create, start and resume, so the screen has already
        // begun loading when it is returned.
        return Robolectric.buildActivity(type, new Intent().putExtra("appt_id", appointment)).setup().get();
    }

    static View cell(Activity screen, int position, int id) {
        // getChildAt counts the RecyclerView's laid-out children, so position is the index among
        // the cells that are shown.
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(position).findViewById(id);
    }

    static int cells(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildCount();
    }

    /** Waits until the image list shows this many cells, the last one with its image loaded. */
    static void shows(Activity screen, int cells) {
        // Checking that the last cell's image has loaded, and not just the count, keeps later
        // asserts off a list whose newest cell is still fetching.
        settle(() -> cells(screen) == cells && loaded(cell(screen, cells - 1, R.id.image)));
    }

    /** Taps the add cell and gives what it started. */
    static Intent tapAdd(Activity screen) {
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // getNextStartedActivity also takes the intent off the queue, so a later call sees the
        // following start or null.
        return shadowOf(screen).getNextStartedActivity();
    }

    static String dialogMessage() {
        // message() is null until a dialog shows, so it is waited for and then read again as the
        // result.
        settle(() -> message() != null);
        return message();
    }

    @Test
    public void editAddsAPickedImageAndUpdateSavesIt() throws Exception {
        // Before edit mode there is one cell for the one stored attachment, and the text field is
        // read-only.
        PrescriptionDetailActivity detail = open(PrescriptionDetailActivity.class, "9");
        shows(detail, 1);
        PatientTest.pull(detail);
        assertEquals(1, detail.attachments.size());
        assertTrue(text(detail, R.id.prescription).startsWith("Vitamin D 1000 IU"));
        assertFalse(detail.findViewById(R.id.prescription).isEnabled());

        // Edit mode puts the add cell in front, so the count goes from 1 to 2 and the stored image
        // moves to index 1.
        detail.findViewById(R.id.edit).performClick();
        shows(detail, 2);
        assertTrue(detail.findViewById(R.id.prescription).isEnabled());
        // Tapping add first starts Dexter's permission activity. The image picker only starts
        // after the permissions are granted and that activity has run.
        Intent ask = tapAdd(detail);
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        Robolectric.buildActivity(DexterActivity.class, ask).setup();
        settle(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent picker = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());

        // A real 4 x 4 PNG in the cache dir gives the picked Image a file the screen can upload.
        File file = new File(detail.getCacheDir(), "scan.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        // A cancelled pick must leave attachments at 2, the size it reached on entering edit mode.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_CANCELED, new Intent()); // left without a pick
        assertEquals(2, detail.attachments.size());
        ArrayList<Image> picked = new ArrayList<>(List.of(new Image(file.getPath()))); // as the picker answers
        // The screen reads the ImagePickerImages extra as an ArrayList of Image, so one picked
        // file adds a third cell.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        shows(detail, 3);

        ((EditText) detail.findViewById(R.id.prescription)).setText("Rest for a week.");
        // After the success dialog, OK sets RESULT_OK and leaves edit mode, which is why the edit
        // button is visible again.
        detail.findViewById(R.id.updateBtn).performClick();
        assertEquals("Prescription updated successfully", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.edit).getVisibility());
        // Outside edit mode one back press finishes the screen.
        detail.findViewById(R.id.backPress).performClick();
        assertTrue(detail.isFinishing());

        // A fresh screen shows the server kept both changes: the new text, and a single cell
        // holding the 4-pixel-wide picked image.
        PrescriptionDetailActivity again = open(PrescriptionDetailActivity.class, "9");
        settle(() -> text(again, R.id.prescription).equals("Rest for a week."));
        shows(again, 1);
        // the picked 4 x 4 image, as the server now serves it
        assertEquals(4, ((BitmapDrawable) ((ImageView) cell(again, 0, R.id.image)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void editModeOffersAddAndRemoveAndBackLeavesIt() {
        PrescriptionDetailActivity detail = open(PrescriptionDetailActivity.class, "9");
        shows(detail, 1);
        // The remove button is hidden on the stored image until edit mode, and on the add cell at
        // index 0 even in edit mode.
        assertEquals(View.GONE, cell(detail, 0, R.id.btnRemove).getVisibility());
        detail.findViewById(R.id.edit).performClick();
        shows(detail, 2);
        assertEquals(View.GONE, detail.findViewById(R.id.edit).getVisibility());
        assertEquals(View.GONE, cell(detail, 0, R.id.btnRemove).getVisibility());
        // Removing the stored image at index 1 leaves only the add cell.
        cell(detail, 1, R.id.btnRemove).performClick();
        settle(() -> cells(detail) == 1);

        // Not granted yet: the system prompt asks; refused there, no picker opens.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, tapAdd(detail)).setup().get();
        // With nothing granted, Dexter asks the system through the REQUEST_PERMISSIONS action,
        // read here as a started activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(detail).getNextStartedActivity().getAction());
        // Each -1 is PERMISSION_DENIED, one for each of the three permissions.
        dexter.onRequestPermissionsResult(42, ASKED, new int[] {-1, -1, -1});
        // settle gets a condition that is already true, only so the denial is handled before the
        // check below.
        settle(() -> true);
        assertNull(shadowOf(detail).getNextStartedActivity());

        // In edit mode the first back only leaves edit mode: no cells are left, update is hidden,
        // the text is locked and the screen stays open. The second back finishes it.
        detail.findViewById(R.id.backPress).performClick();
        settle(() -> cells(detail) == 0);
        assertEquals(View.GONE, detail.findViewById(R.id.updateBtn).getVisibility());
        assertFalse(detail.findViewById(R.id.prescription).isEnabled());
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.backPress).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void prescriptionEditScreenLoadsRefreshesAndShowsNoData() throws Exception {
        // The swipe indicator is on while loading, and once it stops the prescription text is in
        // place.
        PrescriptionEditActivity screen = open(PrescriptionEditActivity.class, "9");
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeToRefresh);
        settle(() -> !swipe.isRefreshing());
        assertTrue(text(screen, R.id.prescription).startsWith("Vitamin D 1000 IU"));
        PatientTest.pull(screen);
        assertEquals(View.GONE, screen.findViewById(R.id.noDataFound).getVisibility());

        // For appointment 99 the server's refusal shows as a dialog, and the screen shows its
        // no-data text.
        PrescriptionEditActivity none = open(PrescriptionEditActivity.class, "99");
        assertEquals("Appointment not found", dialogMessage());
        assertEquals(View.VISIBLE, none.findViewById(R.id.noDataFound).getVisibility());
        assertEquals("No prescription found", text(none, R.id.noDataFound));
    }
}
