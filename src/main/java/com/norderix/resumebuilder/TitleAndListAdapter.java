/*
 * Binds the three index-aligned arrays built by TitleAndListActivity into list rows, each showing
 * a title and a subtitle cut to 30 characters. Tapping a row opens the section's editor for that
 * entry's id. Tapping the row's delete icon records the row in position, asks for confirmation,
 * deletes the entry through DBHelper, then posts message 0 to the activity's handler so it
 * rebuilds the list. The section is chosen by comparing pageTitle with string resources, as in the
 * activity.
 */
package com.norderix.resumebuilder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norderix.resumebuilder.model.DBHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class TitleAndListAdapter extends RecyclerView.Adapter<TitleAndListAdapter.ViewHolder> {


    /**
     * Must be an Activity: the row click casts it to start a transition.
     */
    Context mContext;
    String pageTitle;
    String resumeId;
    private String[] title;
    private String[] subtitle;
    private String[] id;
    ArrayList<HashMap<String, Object>> array_list;

    OnItemClickListener mItemClickListener;
    DBHelper mDBHelper;
    /**
     * The row chosen through the delete icon; delete reads it later, after the user confirms in
     * the dialog.
     */
    private int position;
    Handler handler;

    /**
     * title, subtitle and id must have equal lengths; getItemCount uses title alone.
     */
    public TitleAndListAdapter(String pageTitle, String resumeId, String[] id, String[] title, String[] subtitle, Context c, Handler handler) {

        this.pageTitle = pageTitle;
        this.resumeId = resumeId;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.mContext = c;
        this.handler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_home, parent, false);
        ViewHolder vh = new ViewHolder(v, mItemClickListener);
        // The helper is created here, so it exists once any row has been built, which any click
        // reaching delete requires.
        mDBHelper = new DBHelper(mContext);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.txtTitle.setText(title[position]);

        // The cut is written back into the array. A 35-character subtitle becomes its first 30
        // characters plus "..." (33 characters), and rebinding that gives the same 33-character
        // string.
        if (subtitle[position].length() > 30) {
            subtitle[position] = subtitle[position].substring(0, 30) + "...";
        }
        holder.txtSubtitle.setText(subtitle[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // The entry id below comes from the bound position captured by this listener, not
                // from the value stored here.
                setPosition(holder.getPosition());

                Intent i;

                // Dedicated editors need only the entry id; TitleAndContentActivity also needs
                // pageTitle and resumeId to know which section and resume it edits.
                if (pageTitle.equals(mContext.getResources().getString(R.string.work_experience))) {

                    i = new Intent(mContext, WorkExperienceDetailsActivity.class);
                    i.putExtra("id", id[position]);

                } else if (pageTitle.equals(mContext.getResources().getString(R.string.educational_details))) {

                    i = new Intent(mContext, EducationDetailsActivity.class);
                    i.putExtra("id", id[position]);

                } else if (pageTitle.equals(mContext.getResources().getString(R.string.projects))) {

                    i = new Intent(mContext, ProjectDetailsActivity.class);
                    i.putExtra("id", id[position]);

                } else {
                    i = new Intent(mContext, TitleAndContentActivity.class);
                    i.putExtra("pageTitle", pageTitle);
                    i.putExtra("resumeId", resumeId);
                    i.putExtra("id", id[position]);

                }

                mContext.startActivity(i);
                ((Activity) mContext).overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);

            }
        });

        holder.btnMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row is recorded before the dialog opens because delete runs only when the
                // user confirms.
                setPosition(holder.getPosition());
                alert();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Empty arrays give zero rows.
        return title.length;
    }

    public void setPosition(int position) {

        this.position = position;
    }

    private void alert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

// set title
        alertDialogBuilder.setTitle("Delete this Item?");

// set dialog buttons and icon
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        delete();

                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                    }
                })
                .setIcon(R.drawable.ic_warning);

// create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Removes the one entry id[position] for the matching section; with no match nothing is
     * deleted, yet the toast and refresh still run.
     */
    private void delete() {

        if (pageTitle.equals(mContext.getResources().getString(R.string.work_experience))) {
            mDBHelper.deleteWorkExperienceListItem(id[position]);
        } else if (pageTitle.equals(mContext.getResources().getString(R.string.educational_details))) {
            mDBHelper.deleteEducationalDetailsListItem(id[position]);
        } else if (pageTitle.equals(mContext.getResources().getString(R.string.projects))) {
            mDBHelper.deleteProjectListItem(id[position]);
        } else if (pageTitle.equals(mContext.getResources().getString(R.string.computer_soft_skills))) {
            mDBHelper.deleteComputerSkillListItem(id[position]);
        } else if (pageTitle.equals(mContext.getResources().getString(R.string.additional_info))) {
            mDBHelper.deleteAdditionalInfoListItem(id[position]);
        }

        Toast.makeText(mContext, "Deleted", Toast.LENGTH_SHORT).show();
        // Message 0 makes the activity's handler call populateListView, which builds a new adapter
        // from the database.
        handler.sendEmptyMessage(0);
    }


    // Define the listener interface
    public interface OnItemClickListener {
        /**
         * Receives the clicked row view and its adapter position.
         */
        public void onItemClick(View itemView, int position);
    }


    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txtTitle;
        public TextView txtSubtitle;
        public ImageView btnMore;
        public OnItemClickListener mItemClickListener;

        public ViewHolder(View v, OnItemClickListener listener) {
            super(v);

            mItemClickListener = listener;


            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            txtSubtitle = (TextView) v.findViewById(R.id.txtSubtitle);
            btnMore = (ImageView) v.findViewById(R.id.btn_more);
            // The row's trailing icon is set to the delete image, matching its use as the delete
            // trigger.
            btnMore.setImageResource(R.drawable.ic_action_delete);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mItemClickListener.onItemClick(view, getPosition());
        }
    }
}
