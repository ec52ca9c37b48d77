/*
 * Shows saved resumes as list rows built from three parallel arrays (titles, last-update strings
 * and ids), and turns taps into actions on the resume at the tapped row. Every click handler first
 * stores the holder's index in the shared position field. edit, preview, share and delete then
 * read resumeId[position], so that store must come first. Preview and share open a PDF named after
 * the resume id in the ResumeBuilder folder. Delete calls a DBHelper delete method for each resume
 * section, may remove the signature file, removes the PDF, and then sends message 0 to the
 * supplied handler so the owner reloads the list.
 */
package com.norderix.resumebuilder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.norderix.resumebuilder.model.DBHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> implements PopupMenu.OnMenuItemClickListener {
    OnItemClickListener mItemClickListener;
    Context mContext;
    Handler handler;
    /**
     * Base folder for the resume PDFs and signature files; the trailing slash lets a file name be
     * appended directly.
     */
    final String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ResumeBuilder/";
    /**
     * title, lastUpdate and resumeId are parallel: index i in each describes the same row, and
     * getItemCount counts only title, so the other two must be at least as long.
     */
    String[] title;
    String[] lastUpdate;
    String[] resumeId;
    DBHelper mDBHelper;
    /**
     * Row index of the last click, shared by edit, preview, share and delete; popup actions run
     * later than the click that set it and still rely on it.
     */
    private int position;
    File pdfFile;
    /**
     * Read again from shared preferences on every delete, so it reflects the current setting.
     */
    boolean useDefaultData;

    /**
     * Caches one row's views and forwards whole-row clicks to the listener it was given.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView txtTitle;
        public TextView txtSubtitle;
        public ImageButton btnMore;
        public OnItemClickListener mItemClickListener;

        public ViewHolder(View v,OnItemClickListener ItemClickListener) {
            super(v);
            mItemClickListener=ItemClickListener;
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            txtSubtitle = (TextView) v.findViewById(R.id.txtSubtitle);
            // Subtitle styling is applied once per holder, so recycled rows keep it without
            // rebinding.
            txtSubtitle.setTextColor(Color.GRAY);
            txtSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            btnMore = (ImageButton) v.findViewById(R.id.btn_more);

            // onBindViewHolder later gives itemView its own click listener, which replaces this
            // one because a View holds a single OnClickListener.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mItemClickListener.onItemClick(view,getPosition());
        }
    }

    /**
     * Row-click callback that receives the clicked view and its row index.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view,int position);
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public HomeAdapter(String[] title, String[] lastUpdate, String[] resumeId, Context context, Handler handler) {
        // The arrays are stored by reference, not copied.
        this.title = title;
        this.lastUpdate = lastUpdate;
        this.resumeId = resumeId;
        mContext = context;
        this.handler = handler;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_home, parent, false);

        ViewHolder vh = new ViewHolder(v,mItemClickListener);
        // Creates the DBHelper that delete() uses; a holder always exists before any row can be
        // clicked, so it is set by then.
        mDBHelper = new DBHelper(mContext);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.txtTitle.setText(title[position]);
        // String concatenation turns a null entry into "Last Updated null" rather than throwing.
        holder.txtSubtitle.setText("Last Updated " + lastUpdate[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position when the click happens, not the position captured at
                // bind time, so edit() opens the row that was actually tapped.
                setPosition(holder.getPosition());
                edit();
            }
        });
        holder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition(holder.getPosition());
                edit();
            }
        });
        // The position is stored before the popup opens because onMenuItemClick receives only the
        // MenuItem and reads the stored index.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPosition(holder.getPosition());
                showMenu(v);
            }
        });
    }

    private void edit() {
        // Passes the existing id as the "resumeId" extra; the fragment's add button starts the
        // same activity without it to create a new resume.
        Intent i = new Intent(mContext,AddNewResumeActivity.class);
        i.putExtra("resumeId",resumeId[position]);
        // mContext must be an Activity, because the next line casts it to apply the slide
        // transition.
        mContext.startActivity(i);
        ((Activity)mContext).overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
    }

    private void preview() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // For example, resume id "7" resolves to .../ResumeBuilder/7.pdf.
        pdfFile = new File(path+ resumeId[position]+".pdf");
        Uri uri = Uri.fromFile(pdfFile);
        intent.setDataAndType(uri, "application/pdf");
        // If no installed app handles application/pdf, the ActivityNotFoundException is caught and
        // a toast is shown instead of crashing.
        try
        {
            mContext.startActivity(intent);
        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(mContext, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The row count comes from title alone.
        return title.length;
    }

    public void setPosition(int position){
        this.position = position;
    }

    public void showMenu(View v) {
        PopupMenu popup = new PopupMenu(mContext, v);
        // The adapter itself handles menu clicks, so every action uses the position stored just
        // before showMenu.
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.popupmain);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Delete first asks for confirmation, while the other actions run at once; an unknown id
        // returns false and leaves the event unhandled.
        switch (menuItem.getItemId()) {
            case R.id.action_edit:
                edit();
                return true;
            case R.id.action_delete:
                alert();
                return true;
            case (R.id.action_preview):
                preview();
                return true;
            case (R.id.action_share):
                share();
                return true;
            default:
                return false;
        }
    }

    public void share() {
        // Sends the same PDF that preview opens as an attachment with the subject "Resume",
        // through the system chooser.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        pdfFile = new File(path+ resumeId[position]+".pdf");
        Uri uri = Uri.fromFile(pdfFile);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Resume");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        mContext.startActivity(Intent.createChooser(intent, "Share with:"));
    }

    private void alert() {
        // Builds a non-cancelable dialog, so it can only be closed with Delete, which calls
        // delete(), or Cancel, which does nothing.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

        // set title
        alertDialogBuilder.setTitle("Delete this Resume?");

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        delete();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {}
                }).setIcon(R.drawable.ic_warning);

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    private void delete() {
        // Each section is removed separately by the same id; the declaration is handled last
        // because its signature id must be read before its row is deleted.
        mDBHelper.deleteResume(resumeId[position]);
        mDBHelper.deleteContactInfo(resumeId[position]);
        mDBHelper.deleteCareerObjective(resumeId[position]);
        mDBHelper.deleteKeyQualification(resumeId[position]);
        mDBHelper.deleteProfessionalSummary(resumeId[position]);
        mDBHelper.deleteWorkExperience(resumeId[position]);
        mDBHelper.deleteWorkExperienceList(resumeId[position]);
        mDBHelper.deleteEducationalDetails(resumeId[position]);
        mDBHelper.deleteEducationalDetailsList(resumeId[position]);
        mDBHelper.deleteReference(resumeId[position]);
        mDBHelper.deleteProject(resumeId[position]);
        mDBHelper.deleteProjectList(resumeId[position]);
        mDBHelper.deleteAchievement(resumeId[position]);
        mDBHelper.deleteAreaOfInterest(resumeId[position]);
        mDBHelper.deleteComputerSkill(resumeId[position]);
        mDBHelper.deleteComputerSkillList(resumeId[position]);
        mDBHelper.deleteCoCurricularActivities(resumeId[position]);
        mDBHelper.deleteAdditionalInfo(resumeId[position]);
        mDBHelper.deleteAdditionalInfoList(resumeId[position]);

        // Defaults to true when the preference has never been set.
        useDefaultData = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("useDefaultData",true);
        ArrayList<HashMap<String, Object>> array_list = mDBHelper.getDeclaration(resumeId[position]);
        // Only the first declaration row is read; with no declaration rows, no signature file is
        // touched.
        if(array_list.size()!=0){
            String signatureId = (String) array_list.get(0).get("key_signature_id");
            // The signature image is deleted only when useDefaultData is false; with the default
            // true it stays on disk.
            if(useDefaultData==false){
                File file = new File(path+signatureId);
                file.delete();
            }
        }
        // Must follow the getDeclaration read above, which needs this row to still exist.
        mDBHelper.deleteDeclaration(resumeId[position]);

        File file = new File(path+resumeId[position]+".pdf");
        // File.delete returns false rather than throwing when no PDF exists, so deletion goes on
        // either way.
        file.delete();

        Toast.makeText(mContext, "Deleted", Toast.LENGTH_SHORT).show();
        // Message 0 makes HomeFragment reload the list and install a new adapter; this adapter's
        // arrays are left as they were.
        handler.sendEmptyMessage(0);
    }
}
