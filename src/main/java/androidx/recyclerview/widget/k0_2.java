package androidx.recyclerview.widget;

import android.view.ViewGroup;

/**
 * The served RecyclerView.Adapter under its shrunk names: a counts the rows, c gives a row's view
 * type, g makes a row's holder, f fills it, and d redraws every row after the data changed.
 */
public abstract class k0_2 extends RecyclerView.Adapter<n1> {
    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public abstract void f(n1 holder, int position);

    public abstract n1 g(RecyclerView recyclerView, int viewType);

    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public void onBindViewHolder(n1 holder, int position) {
        f(holder, position);
    }

    @Override
    public n1 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g((RecyclerView) parent, viewType);
    }
}
