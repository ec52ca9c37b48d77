/*
 * Hosts a drawing view inside the R.id.signaturePad frame and turns what it shows into a file for
 * the caller. Touch events build one Path in SignaturePad and mark it non-empty once a stroke
 * moves. Save refuses an empty pad, renders the view into a bitmap and compresses it; only a
 * successful write sets RESULT_OK before finishing. Clear resets the path, and the Cancel button,
 * up and back all go through cancel.
 */
package com.norderix.resumebuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad that the user signs on with a finger. Save writes what the pad shows as a PNG to
 * path + the "signatureId" extra and returns RESULT_OK; Cancel, up and back return
 * RESULT_CANCELED and write nothing.
 */
public class CaptureSignatureActivity extends ActionBarActivity {

    /**
     * Folder under the external storage root. saveSignature creates it and appends signatureId as
     * the file name.
     */
    final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ResumeBuilder/";
    private Toolbar mToolbar;
    Button btnSave, btnClear, btnCancel;
    SignaturePad mSignaturePad;
    String signatureId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_signature);
        initComponents();
        setListeners();
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.signature));
    }

    private void initComponents() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnClear = (Button) findViewById(R.id.btnClear);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        // The pad is made in code and added to fill the frame, so its size, and so the saved
        // bitmap's size, follow the frame's layout.
        mSignaturePad = new SignaturePad(this);
        ((FrameLayout) findViewById(R.id.signaturePad)).addView(mSignaturePad,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The file name comes from the caller's intent; it is read once here and used unchanged by
        // saveSignature.
        signatureId = getIntent().getStringExtra("signatureId");
    }

    private void setListeners() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSignature();
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignaturePad.clear();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    private void saveSignature() {
        // Stops here while the pad holds no stroke that moved. The toast shows and the activity
        // stays open.
        if (mSignaturePad.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.sign_first), Toast.LENGTH_SHORT).show();
            return;
        }
        // mkdirs does nothing when the folder already exists. A folder that cannot be made shows
        // up as the IOException from the stream below.
        new File(path).mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(path + signatureId);
            // PNG is lossless, so the quality value 100 has no effect. The bitmap is the pad as
            // drawn, white ground included.
            mSignaturePad.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to save signature!", Toast.LENGTH_LONG).show();
            // On failure no result is set and the activity stays open, so the user can press Save
            // again.
            return;
        }
        // The caller learns of success only through the result code; no data intent is attached.
        setResult(RESULT_OK);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            cancel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    /**
     * Draws the finger's strokes as lines on a white ground.
     */
    static class SignaturePad extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        /**
         * True until a stroke leaves its down point; clear sets it back.
         */
        private boolean mEmpty = true;
        /**
         * Where the current stroke began, kept so that a moving stroke can be told from a tap.
         */
        private float mDownX, mDownY;

        SignaturePad(Context context) {
            super(context);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeWidth(5f);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // getAction is not masked, so pointer events from a second finger and ACTION_CANCEL
            // fall to default and return false; only the first finger draws.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    mPath.moveTo(mDownX, mDownY);
                    // Returning true on DOWN keeps the following MOVE and UP events coming to this
                    // view.
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    // Each MOVE and the final UP add a straight segment to the path. For example,
                    // down (10,10), move (60,40) and up (110,20) give two segments.
                    mPath.lineTo(event.getX(), event.getY());
                    // a tap alone draws nothing: the pad is signed once a stroke moves
                    if (event.getX() != mDownX || event.getY() != mDownY) mEmpty = false;
                    invalidate();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The white fill comes before the path, so the copy made by getBitmap has an opaque
            // white ground rather than transparent pixels.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(mPath, mPaint);
        }

        boolean isEmpty() {
            return mEmpty;
        }

        void clear() {
            mPath.reset();
            mEmpty = true;
            invalidate();
        }

        Bitmap getBitmap() {
            // The bitmap takes the view's current width and height, so the view must already be
            // laid out. A 480 x 300 pad gives a 480 x 300 ARGB_8888 bitmap at 4 bytes a pixel,
            // while a pad with zero size makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            // draw runs onDraw into the bitmap's canvas, painting the white ground and the path
            // again.
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
