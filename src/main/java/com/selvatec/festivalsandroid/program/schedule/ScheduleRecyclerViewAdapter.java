/*
 * Feeds a list of Schedule entries into a RecyclerView, choosing one of two row layouts per entry
 * by its type string and binding each row through Android data binding. getItemViewType returns
 * the layout resource id itself, and onCreateViewHolder inflates that id directly.
 * onBindViewHolder fills the row, loads the artist image with Picasso and sets the favorite toggle
 * from the signed-in user's session. Row taps and favorite toggles go to the listener given at
 * construction. The stage flag set through setFilteredByStage decides, on each bind of a non-break
 * row, whether the stage text is shown.
 */
package com.selvatec.festivalsandroid.program.schedule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvatec.festivalsandroid.liveout17.R;
import com.selvatec.festivalsandroid.models.LayoutColor;
import com.selvatec.festivalsandroid.models.Schedule;
import com.selvatec.festivalsandroid.utils.DataHoldingAdapter;
import com.selvatec.festivalsandroid.utils.FavoriteImageButton;
import com.selvatec.festivalsandroid.utils.UrlDensityUtil;
import com.selvatec.festivalsandroid.utils.UserSession;
import com.squareup.picasso.Picasso;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Schedule} and makes a call to the
 * specified {@link OnScheduleListFragmentInteractionListener}.
 */
class ScheduleRecyclerViewAdapter extends DataHoldingAdapter<Schedule, ScheduleRecyclerViewAdapter.ViewHolder> {

    private LayoutColor mLayout;
    private final OnScheduleListFragmentInteractionListener mListener;
    private final boolean mShowFavorites;
    private final Context context;
    private boolean mFilteredByStage;

    static {
        // Runs once when the class is loaded, turning on AppCompat's process-wide support for
        // vector drawables referenced from resources before any row is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * showFavorites is fixed for the adapter's life, and the stage flag starts off, so stage text
     * shows until setFilteredByStage(true) is called.
     */
    ScheduleRecyclerViewAdapter(OnScheduleListFragmentInteractionListener listener, Context ctx, LayoutColor layout, boolean showFavorites) {
        mListener = listener;
        mLayout = layout;
        mShowFavorites = showFavorites;
        context = ctx;
        mFilteredByStage = false;
    }

    public void setLayout(LayoutColor layout) {
        mLayout = layout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is a layout resource id from getItemViewType, so it is passed straight in as
        // the layout to inflate.
        final ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);

        FavoriteImageButton button = binding.getRoot().findViewById(R.id.switch_schedule_favorite);
        TextView textView = binding.getRoot().findViewById(R.id.title);

        // With favorites off, the button is set to GONE and the title's end margin is zeroed so
        // the title can take the freed space. The title is null-checked because the inflated
        // layout may lack R.id.title, and the cast requires the title's parent to be a
        // ConstraintLayout.
        if (!mShowFavorites) {
            button.setVisibility(View.GONE);
            if (textView != null)
                ((ConstraintLayout.LayoutParams) textView.getLayoutParams()).setMarginEnd(0);
        } else {
            button.setVisibility(View.VISIBLE);
        }

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //Bind item (8 is the generated data binding variable id)
        holder.mItem = data.get(position);
        holder.binding.setVariable(8, holder.mItem);
        //Break Layout
        if (holder.mItem.type.equals("Break"))
            return;

        //Set image
        Picasso.get().cancelRequest(holder.imageView);
        // Rows are recycled, so together with the cancel above, clearing the old image and the
        // checked state stops a late load or a stale check mark from a previous item from showing
        // on this row.
        holder.imageView.setImageDrawable(null);
        holder.favoriteButton.setChecked(false);
        // Items with no artist keep an empty image and an unchecked button.
        if (holder.mItem.artist != null) {
            if (holder.mItem.artist.mainImg != null) {
                String url = holder.mItem.artist.mainImg.url;
                Picasso.get().load(UrlDensityUtil.d(url, context)).noFade().into(holder.imageView);
            }

            // The favorite state is read only for a signed-in user; otherwise the button stays
            // unchecked from the reset above.
            if (UserSession.with(context).isSignedIn()) {
                holder.favoriteButton.setChecked(UserSession.with(context).hasScheduleFavorite(holder.mItem));
            }
        }
        //Set View Listener
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the fragment is attached to one) that an item has been selected.
                    mListener.onScheduleListFragmentInteraction(holder.mItem);
                }
            }
        });

        // New listeners replace those from the row's previous item on every bind, and they read
        // holder.mItem at click time, not at bind time.
        holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    if (holder.mItem.artist == null) return;
                    // The callback is chosen by the button's checked state when the click is
                    // handled: checked calls onFavoriteButtonSet, unchecked calls
                    // onFavoriteButtonUnset.
                    if (holder.favoriteButton.isChecked()) {
                        mListener.onFavoriteButtonSet(holder.mItem);
                    } else {
                        mListener.onFavoriteButtonUnset(holder.mItem);
                    }
                }
            }
        });

        // Break rows return early and never reach this, so only item rows hide their stage text
        // when the list is filtered by stage.
        holder.setStageVisible(!isFilteredByStage());
    }

    public boolean isFilteredByStage() {
        return mFilteredByStage;
    }

    /**
     * Nothing is refreshed here; the new value takes effect as rows are next bound.
     */
    public void setFilteredByStage(boolean filteredByStage) {
        mFilteredByStage = filteredByStage;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "Break" picks the break layout, and every other type gets the item
        // layout. The type must be non-null, since a switch on a null String throws.
        switch (data.get(position).type) {
            case "Break":
                return R.layout.fragment_schedule_break;
            default:
                return R.layout.fragment_schedule_item;

        }
    }


    /**
     * Looks up its views once per inflation; mItem is the schedule currently bound to the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;
        final ImageView imageView;
        final FavoriteImageButton favoriteButton;
        final TextView textTime, textTitle, textDuration, textStage;
        Schedule mItem;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            imageView = binding.getRoot().findViewById(R.id.image_schedule_artist);
            favoriteButton = binding.getRoot().findViewById(R.id.switch_schedule_favorite);
            textTime = binding.getRoot().findViewById(R.id.text_schedule_time);
            textTitle = binding.getRoot().findViewById(R.id.text_schedule_artist_name);
            textDuration = binding.getRoot().findViewById(R.id.text_schedule_duration);
            textStage = binding.getRoot().findViewById(R.id.text_news_description);
            // Colors do not depend on the item, so they are set once when the holder is created
            // rather than on every bind.
            setColors(this);
        }

        @SuppressLint("RestrictedApi")
        private void setColors(ViewHolder holder) {
            holder.textTime.setTextColor(ContextCompat.getColor(context, R.color.schedule_stage));
            holder.textTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
            holder.textDuration.setTextColor(ContextCompat.getColor(context, R.color.schedule_stage));

            // The tint goes through the support API from Lollipop on; earlier versions keep the
            // drawable's own colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.favoriteButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black)));
            }
        }

        /**
         * GONE also removes the view's space from the layout, not just its drawing.
         */
        public void setStageVisible(boolean visible) {
            textStage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
