/*
 * Shows one row per resume section title and, on a tap, opens the editing screen for that section
 * of the resume identified by resumeId. The screen is chosen by comparing the tapped title with
 * string resources: contact info, five list-style sections, declaration, or a title-and-content
 * screen for any other title. Every launched screen gets the resume id, and the list and content
 * screens also get the title as "pageTitle". The context passed in must be an Activity, because
 * the click handler casts it to apply the slide transition.
 */
package com.norderix.resumebuilder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AddNewResumeAdapter extends RecyclerView.Adapter<AddNewResumeAdapter.ViewHolder> {

    // Listener For OnItemClick
    OnItemClickListener mItemClickListener;
    String resumeId;
    Context mContext;
    private String[] title;
    private int position;

    /**
     * The order of the title array is the row order, and getItemCount returns its length.
     */
    public AddNewResumeAdapter(String[] title, String resumeId, Context ctx) {
        this.title = title;
        this.resumeId = resumeId;
        this.mContext = ctx;
    }

    @Override
    public AddNewResumeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_add_new_resume, parent, false);
        // The holder keeps whatever listener value the adapter holds when the holder is created.
        ViewHolder vh = new ViewHolder(v, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtTitle.setText(title[position]);

        // A view holds one click listener, so this one replaces the listener the ViewHolder
        // constructor put on the same itemView, and taps end up here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setPosition(holder.getPosition());
                Intent i;

                // Uses the position captured at bind time. For example, a row whose title matches
                // none of the checked resources falls through to the final branch and opens
                // TitleAndContentActivity with that title as its page title.
                if (title[position].equals(mContext.getResources().getString(R.string.contact_info))) {
                    i = new Intent(mContext, ContactInfoActivity.class);
                    i.putExtra("resumeId", resumeId);
                } else if (title[position].equals(mContext.getResources().getString(R.string.work_experience))
                        || title[position].equals(mContext.getResources().getString(R.string.educational_details))
                        || title[position].equals(mContext.getResources().getString(R.string.projects))
                        || title[position].equals(mContext.getResources().getString(R.string.computer_soft_skills))
                        || title[position].equals(mContext.getResources().getString(R.string.additional_info))) {
                    // The five list-style sections share one activity and are told apart only by
                    // the pageTitle extra.
                    i = new Intent(mContext, TitleAndListActivity.class);
                    i.putExtra("pageTitle", title[position]);
                    i.putExtra("resumeId", resumeId);
                } else if (title[position].equals(mContext.getResources().getString(R.string.declaration))) {
                    i = new Intent(mContext, DeclarationActivity.class);
                    i.putExtra("resumeId", resumeId);
                } else {
                    i = new Intent(mContext, TitleAndContentActivity.class);
                    i.putExtra("pageTitle", title[position]);
                    i.putExtra("resumeId", resumeId);
                }

                // The cast on the next line needs mContext to be an Activity.
                mContext.startActivity(i);
                ((Activity) mContext).overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);

            }
        });
    }

    @Override
    public int getItemCount() {
        return title.length;
    }


    public void setPosition(int position) {
        this.position = position;
    }


    // Interface to Handle onItemClick
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txtTitle;

        public OnItemClickListener mItemClickListener;

        public ViewHolder(View v, final OnItemClickListener itemListener) {

            super(v);

            // So We Can Pass OnClick To That Class(Implements View.OnClick)
            this.mItemClickListener = itemListener;
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);

            // The holder registers itself so that a click reaches the interface with the holder's
            // current position.
            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Passes View To That Interface
            mItemClickListener.onItemClick(view, getPosition());
        }
    }
}
