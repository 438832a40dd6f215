package app.searchresult;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k0_2;
import androidx.recyclerview.widget.n1;

import java.util.List;

/**
 * Lists the result cards of the search screen. Each card brings its own finished view, so a row
 * is only a frame the card's view is moved into when the row is bound.
 */
public final class SearchResultAdapter extends k0_2 {
    public final int mode;
    public final List cards;

    public SearchResultAdapter(int mode, List cards) {
        this.mode = mode;
        this.cards = cards;
    }

    @Override
    public int a() {
        return cards.size();
    }

    @Override
    public void f(n1 holder, int position) {
        View cardView = ((ResultCard) cards.get(position)).view;
        FrameLayout frame = (FrameLayout) holder.itemView;
        frame.removeAllViews();
        // A card view keeps its parent when the list is redrawn, so it is detached first.
        if (cardView.getParent() != null) {
            ((ViewGroup) cardView.getParent()).removeView(cardView);
        }
        frame.addView(cardView);
    }

    @Override
    public n1 g(RecyclerView recyclerView, int viewType) {
        FrameLayout frame = new FrameLayout(recyclerView.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new n1(frame) {
        };
    }
}
