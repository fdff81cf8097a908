/*
 * Holds the views of a search form: the search layout, one text input, a progress bar and the
 * search button; the titleText argument is not kept.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SearchFormBinding {
  public final RelativeLayout root;

  public final LinearLayout layoutSearchCompany;

  public final EditText etSubCompanyName;

  public final ProgressBar pbCompanySearch;

  public final Button searchButton;

  /**
   * Arguments bind by position; the title text comes fourth and is ignored, but callers must still
   * supply it.
   */
  public SearchFormBinding(RelativeLayout root, LinearLayout layoutSearchCompany,
      EditText etSubCompanyName, TextView titleText, ProgressBar pbCompanySearch,
      Button searchButton) {
    this.root = root;
    this.layoutSearchCompany = layoutSearchCompany;
    this.etSubCompanyName = etSubCompanyName;
    this.pbCompanySearch = pbCompanySearch;
    this.searchButton = searchButton;
  }
}
