/*
 * Holds the clickable container of the "open all" row, which SearchSuggestionAdapter.f gives a
 * content description and a click listener; it is created for every view type except 1001.
 */
package search.suggestion;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.n1;

import app.bluetooth.CommonUtils;
import com.samsung.accessory.popcornmgr.R;

public final class OpenAllViewHolder extends n1 {
  public final RelativeLayout goToLayout;

  public OpenAllViewHolder(View view) {
    super(view);
    CommonUtils.logInfo("Popcorn_SearchSuggestionAdapter", "MainItemViewHolder Creation");
    this.goToLayout = (RelativeLayout) view.findViewById(R.id.app_goto_layout);
  }
}
