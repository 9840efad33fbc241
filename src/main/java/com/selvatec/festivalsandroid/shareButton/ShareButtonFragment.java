/*
 * Shows a single share image button and reports taps, with an integer tag, to the hosting context
 * when that context implements OnShareButtonFragmentInteractionListener. Settings come from the
 * bundle built by newInstance and read in onCreate, or from the XML inverted attribute read in
 * onInflate. onCreateView applies them to the inflated button. The listener is picked up in
 * onAttach and dropped in onDetach, so presses outside that window do nothing.
 */
package com.selvatec.festivalsandroid.shareButton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.selvatec.festivalsandroid.liveout17.R;
import com.selvatec.festivalsandroid.models.LayoutColor;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must implement
 * the {@link OnShareButtonFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ShareButtonFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ShareButtonFragment extends Fragment implements View.OnClickListener{

    private OnShareButtonFragmentInteractionListener mListener;

    private ImageButton mShareButton;
    private View mBorderView;

    private boolean mInverted;

    private LayoutColor mLayout;

    private int mTag;

    public ShareButtonFragment() {}

    /**
     * A null tag leaves the key unset, so onCreate falls back to 0 and the listener receives 0.
     * These keys must match the ones onCreate reads.
     */
    public static ShareButtonFragment newInstance(boolean inverted, Integer tag, LayoutColor layout) {
        ShareButtonFragment fragment = new ShareButtonFragment();
        Bundle args = new Bundle();
        args.putBoolean("inverted", inverted);
        if(tag != null)
            args.putInt("tag", tag);
        args.putSerializable("arg-layout-color", layout);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called after onCreateView has assigned mShareButton. Below Lollipop it does nothing
     * and the icon keeps its own colors.
     */
    public void colorize(int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        mShareButton.setImageTintList(ColorStateList.valueOf(color));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys default to false for inverted and 0 for the tag.
            mInverted = getArguments().getBoolean("inverted", false);
            mTag = getArguments().getInt("tag", 0);
            mLayout = (LayoutColor) getArguments().getSerializable("arg-layout-color");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_share_button, container, false);

        mShareButton = view.findViewById(R.id.shareImageButton);
        mShareButton.setOnClickListener(this);

        // Only whether a layout was passed matters here: any non-null LayoutColor tints the icon
        // with the event_over color.
        if (mLayout != null) {
            colorize(ContextCompat.getColor(getContext(), R.color.event_over));
        }

        mBorderView = view.findViewById(R.id.borderView);

        // Inverted swaps in the black share icon; otherwise the icon from the layout XML stays.
        if(mInverted)
            mShareButton.setImageResource(R.drawable.icon_share_black);

        return view;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        // Runs when the fragment is declared in XML. If arguments are also set, onCreate runs
        // later and its value wins.
        super.onInflate(context, attrs, savedInstanceState);

        TypedArray attributes = context.obtainStyledAttributes(attrs,
                com.selvatec.festivalsandroid.R.styleable.ShareButtonFragment);
        mInverted = attributes.getBoolean(com.selvatec.festivalsandroid.R.styleable.ShareButtonFragment_inverted, false);
        // The TypedArray must be recycled once its values are read, as the Android API requires.
        attributes.recycle();
    }

    @Override
    public void onClick(View v) {
        // Sends the tag read from the arguments, or 0 when none was given.
        if (mListener != null)
            mListener.OnSharePressed(mTag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host context does not implement the interface, mListener stays null and presses
        // are ignored.
        if (context instanceof OnShareButtonFragmentInteractionListener) {
            mListener = (OnShareButtonFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnShareButtonFragmentInteractionListener {
        void OnSharePressed(int tag);
    }
}
