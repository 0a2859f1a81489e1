package net.dalnora.app.ui.guide.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import net.dalnora.app.R;

import net.dalnora.app.ui.guide.base.BaseGuideFragment;

/**
 * A simple {@link BaseGuideFragment} subclass.
 * Use the {@link AllDoneGuideFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@SuppressWarnings("unused")
public class AllDoneGuideFragment extends BaseGuideFragment {

    /**
     * The tracking name reads the "type" argument directly, so the fragment must have been built
     * with newInstance. Unlike onCreate, there is no null check here: missing arguments or a
     * missing type throw.
     */
    @Override
    public String getTrackingName(){
        return "AllDoneGuide"  + "_" + ((GuideType)(getArguments().getSerializable("type"))).name();
    }

    public enum GuideType {
        DALNORA,
        DEVICE
    }

    public interface AllDoneListener {
        void onDone();
    }
    private GuideType guideType;
    private AllDoneListener listener;

    public AllDoneGuideFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type Guide type (Dalnora or Device).
     * @return A new instance of fragment AllDoneGuideFragment.
     */
    @SuppressWarnings("SameParameterValue")
    public static AllDoneGuideFragment newInstance(GuideType type) {
        AllDoneGuideFragment allDoneGuideFragment = new AllDoneGuideFragment();
        Bundle args = new Bundle();
        // The key "type" must match the key read in onCreate and in getTrackingName.
        args.putSerializable("type", type);
        allDoneGuideFragment.setArguments(args);
        return allDoneGuideFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            guideType = (GuideType) getArguments().getSerializable("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any type other than DALNORA, including null when no arguments were set, falls through to
        // the device layout.
        return inflateLayout(inflater, (guideType == GuideType.DALNORA) ? R.layout.fragment_guide_all_done_dalnora : R.layout.fragment_guide_all_done_device, container);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement AllDoneListener. Attaching to any other context fails
        // immediately.
        if (context instanceof AllDoneListener) {
            listener = (AllDoneListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnAllDoneGuideFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared on detach, so a click arriving afterwards is ignored by the null
        // check in onDoneButtonClick.
        listener = null;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.allDoneBtn)
    void onDoneButtonClick() {
        if (listener != null) {
            listener.onDone();
        }
    }
}
