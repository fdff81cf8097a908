/*
 * Handles the result of the appointment list request that the fragment starts. On success it stops
 * the refresh spinner, replaces the contents of the fragment's shared appointment list with the
 * parsed response data, and redraws the adapter. On error it only stops the spinner. Both paths
 * end with updateEmptyState, which uses the list the fragment holds.
 */
package app.appointments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.AppointmentAdapter;
import app.binding.RefreshListBinding;
import app.ui.helpers.AppUtils;
import app.network.ResponseCallback;

import com.google.gson.Gson;
import com.selvatia.model.DataDoctorListModel;
import com.selvatia.model.DoctorListModel;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

public final class AppointmentLoadCallback implements ResponseCallback {

  /**
   * The type argument is not stored.
   */
  public AppointmentLoadCallback(RefreshListBinding binding, String type, AppointmentsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(JSONObject res, String message) {
    SwipeRefreshLayout refreshLayout = binding.swipeToRefresh;
    refreshLayout.setRefreshing(false);
    ArrayList<DataDoctorListModel> appointments = this.fragment.appointments;
    if (appointments != null) {
      // Clearing first means a response with no usable data leaves the list empty instead of
      // keeping the previous load's rows.
      appointments.clear();
    }
    DoctorListModel doctorListModel = new Gson().fromJson(String.valueOf(res), DoctorListModel.class);
    if (doctorListModel != null && doctorListModel.getData() != null) {
      Collection<DataDoctorListModel> doctorList = doctorListModel.getData();
      boolean isEmpty = doctorList.isEmpty();
      // An empty data list is handled the same way as a missing one, and both show the no-data
      // text.
      Collection<DataDoctorListModel> doctorList1 = !isEmpty ? doctorList : null;
      if (doctorList1 != null) {
        ArrayList<DataDoctorListModel> appointments1 = this.fragment.appointments;
        if (appointments1 != null) {
          appointments1.addAll(doctorListModel.getData());
        }
        AppUtils.Companion.hide(binding.noDataFound);
      } else {
        AppUtils.Companion.show(binding.noDataFound);
      }
    } else {
      AppUtils.Companion.show(binding.noDataFound);
    }
    AppointmentAdapter adapter = this.fragment.adapter;
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    // Recomputes visibility from the list itself and sets the message text for the current type.
    AppointmentsFragment.updateEmptyState(fragment);
  }
  @Override
  public void onError(String message) {
    SwipeRefreshLayout refreshLayout = this.binding.swipeToRefresh;
    refreshLayout.setRefreshing(false);
    AppointmentsFragment.updateEmptyState(fragment);
  }

  public final RefreshListBinding binding;
  public final AppointmentsFragment fragment;

}
