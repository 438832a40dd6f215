/*
 * Base for each tips page. It inflates one shared basic layout, looks up its container, title and
 * contents views, and stores them in fields. It then runs g() and the subclass's setupContent() in
 * that order.
 */
package app.ui.tips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.v_2;

import com.samsung.accessory.popcornmgr.R;

import util.CommonUtil;

/**
 * Tips 뷰 안의 각 페이지에 들어갈 Fragment 의 베이스 클래스입니다.
 */
public abstract class TipsBaseFragment extends v_2 {
    /**
     * Set in H before setupContent runs, so subclasses can use these fields there but not any
     * earlier.
     */
    public FrameLayout basicViewContainer;
    public TextView titleView;
    public TextView contentsView;

    @Override
    public final View x(final LayoutInflater inflater, final ViewGroup viewGroup) {
        return inflater.inflate(R.layout.fragment_tips_basic, viewGroup, false);
    }

    @Override
    public final void H(final View view) {
        this.basicViewContainer = (FrameLayout)view.findViewById(R.id.layout_tips_basic_view_container);
        this.titleView = (TextView)view.findViewById(R.id.text_tips_basic_title);
        this.contentsView = (TextView)view.findViewById(R.id.text_tips_basic_contents);
        final TextView viewById = (TextView)view.findViewById(R.id.text_tips_basic_button);
        final FrameLayout frameLayout = (FrameLayout)view.findViewById(R.id.layout_tips_basic_button);

        this.g();
        this.setupContent();
        // Built from the view after setupContent has run, so the description reflects the content
        // the subclass set.
        view.setContentDescription(CommonUtil.collectText(view));
    }

    /**
     * Fragment 의 타이틀, 내용, 이미지 등 각 페이지의 콘텐트를 설정합니다.
     * Fragment 가 생성되고 호출됩니다.
     */
    public abstract void setupContent();
}
