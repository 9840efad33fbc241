/*
 * Fills a LinearLayout with one icon button per SocialNetwork passed in, and each button opens
 * that network's link. Arguments from newInstance are read in onCreate. onCreateView sets the
 * dividers, then for each network it sizes and tints an ImageButton, looks up a drawable named
 * icon_social_ plus the network's name, and stores the link as the button's tag. The fragment is
 * the click listener for every button: it reads the link back from the tag and starts a VIEW
 * activity for it.
 */
package com.selvatec.festivalsandroid.socialNetworks;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.selvatec.festivalsandroid.liveout17.R;
import com.selvatec.festivalsandroid.models.LayoutColor;
import com.selvatec.festivalsandroid.models.SocialNetwork;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SocialNetworksBarFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SocialNetworksBarFragment extends Fragment implements  View.OnClickListener {

    private SocialNetwork[] mSocialNetworks;
    private int mShowDividers;
    private LayoutColor mLayout;

    private int mIconColor;

    public SocialNetworksBarFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SocialNetworksBarFragment.
     */
    public static SocialNetworksBarFragment newInstance(SocialNetwork[] networks, int showDividers, LayoutColor layout) {
        SocialNetworksBarFragment fragment = new SocialNetworksBarFragment();
        Bundle args = new Bundle();
        // showDividers is a LinearLayout SHOW_DIVIDER_* flag mask that is later passed straight to
        // setShowDividers.
        args.putSerializable("arg-social-networks", networks);
        args.putInt("show_dividers", showDividers);
        args.putSerializable("arg-layout-color", layout);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Differs from the overload above only by storing icon_color. Without that key, onCreate reads
     * -1.
     */
    public static SocialNetworksBarFragment newInstance(SocialNetwork[] networks, int showDividers, LayoutColor layout, int iconColor) {
        SocialNetworksBarFragment fragment = new SocialNetworksBarFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg-social-networks", networks);
        args.putInt("show_dividers", showDividers);
        args.putInt("icon_color", iconColor);
        args.putSerializable("arg-layout-color", layout);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSocialNetworks = (SocialNetwork[]) getArguments().getSerializable("arg-social-networks");
            // With no default given, a missing key reads as 0, which means no dividers.
            mShowDividers = getArguments().getInt("show_dividers");
            // -1 marks that no icon color was given, so a caller passing -1 gets the same result
            // as using the shorter newInstance.
            mIconColor = getArguments().getInt("icon_color", -1);
            mLayout = (LayoutColor) getArguments().getSerializable("arg-layout-color");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_social_networks_bar, container, false);
        Context context = getContext();
        LinearLayout linearLayout = view.findViewById(R.id.iconsLayout);
        linearLayout.setShowDividers(mShowDividers);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The divider drawable is dereferenced directly, so iconsLayout must have one set for
            // this call not to fail on Lollipop and later.
            linearLayout.getDividerDrawable().setTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(getContext(), R.color.schedule_background)));
        }

        // With no networks, the bar is returned empty, with only its divider settings applied.
        if (mSocialNetworks == null)
            return view;

        Resources resources = context.getResources();

        for (SocialNetwork socialNetwork : mSocialNetworks) {
            ImageButton imageView = new ImageButton(getContext());

            // The dimension is truncated to whole pixels, and min and max are set to the same
            // value to pin each button to one square size.
            final int size = (int) context.getResources().getDimension(R.dimen.social_icon_size);
            imageView.setMinimumWidth(size);
            imageView.setMinimumHeight(size);
            imageView.setMaxWidth(size);
            imageView.setMaxHeight(size);

            // Clearing the background removes the default button frame so only the icon shows.
            imageView.setBackground(null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Any icon color argument other than -1 selects the event_bottom_bar tint; without
                // one, icons use event_over.
                if (mIconColor != -1) {
                    imageView.setImageTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(getContext(), R.color.event_bottom_bar)));
                } else {
                    imageView.setImageTintList(ColorStateList.valueOf(
                            ContextCompat.getColor(getContext(), R.color.event_over)));
                }
            }

            // For example, a network named x looks up the drawable icon_social_x in this app's
            // package, and getIdentifier returns 0 when no such drawable exists.
            int resId = resources.getIdentifier("icon_social_" + socialNetwork.name,
                    "drawable", context.getPackageName());

            // With no matching drawable the button has no image but is still added and clickable.
            if (resId > 0) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, resId));
            }

            // The tag carries the link so the shared onClick can tell the buttons apart.
            imageView.setTag(socialNetwork.link);
            imageView.setOnClickListener(this);
            linearLayout.addView(imageView);
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        // A button whose network had no link does nothing when clicked.
        String link = (String) view.getTag();
        if (link == null)
            return;

        // The link is parsed as given, and if no installed app handles the VIEW intent,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(intent);
    }

}
