/*
 * Holds the appointment detail screen's twenty views in final fields, so a screen can reach them
 * without looking up each id again. The constructor only stores its arguments; it neither finds
 * views nor checks for null, so whoever builds the object must pass each view in its own parameter
 * slot. After root, parameters and fields follow alphabetical order.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the appointment detail screen. dataLayout's parent is the root RelativeLayout, whose
 * layout params the status spinner listener changes.
 */
public final class DetailBinding {
  public final RelativeLayout root;

  public final TextView appointmentStatus;

  public final TextView appointmentsDate;

  public final TextView appointmentsTime;

  public final LinearLayout backPress;

  public final TextView callButton;

  /**
   * A NestedScrollView, so the screen's content can scroll inside the RelativeLayout root.
   */
  public final NestedScrollView dataLayout;

  public final EditText noteEditText;

  public final TextView patientAge;

  public final TextView patientEmail;

  public final TextView patientGender;

  public final CircleImageView patientImage;

  public final TextView patientName;

  public final TextView patientNumber;

  public final RecyclerView recyclerView;

  public final Button saveBtn;

  public final LinearLayout spinLayout;

  public final CardView spinnerCardView;

  public final Spinner statusSpinner;

  public final TextView toolbarTitle;

  /**
   * Many adjacent parameters share a type, e.g. appointmentStatus, appointmentsDate and
   * appointmentsTime are all TextView, and so are patientAge, patientEmail and patientGender, so
   * the compiler can't catch a swap; only argument order keeps them apart. callButton is a
   * TextView, not a Button.
   */
  public DetailBinding(RelativeLayout root, TextView appointmentStatus, TextView appointmentsDate,
      TextView appointmentsTime, LinearLayout backPress, TextView callButton,
      NestedScrollView dataLayout, EditText noteEditText, TextView patientAge,
      TextView patientEmail, TextView patientGender, CircleImageView patientImage,
      TextView patientName, TextView patientNumber, RecyclerView recyclerView, Button saveBtn,
      LinearLayout spinLayout, CardView spinnerCardView, Spinner statusSpinner,
      TextView toolbarTitle) {
    this.root = root;
    this.appointmentStatus = appointmentStatus;
    this.appointmentsDate = appointmentsDate;
    this.appointmentsTime = appointmentsTime;
    this.backPress = backPress;
    this.callButton = callButton;
    this.dataLayout = dataLayout;
    this.noteEditText = noteEditText;
    this.patientAge = patientAge;
    this.patientEmail = patientEmail;
    this.patientGender = patientGender;
    this.patientImage = patientImage;
    this.patientName = patientName;
    this.patientNumber = patientNumber;
    this.recyclerView = recyclerView;
    this.saveBtn = saveBtn;
    this.spinLayout = spinLayout;
    this.spinnerCardView = spinnerCardView;
    this.statusSpinner = statusSpinner;
    this.toolbarTitle = toolbarTitle;
  }
}
