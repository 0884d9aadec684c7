/*
 * Opens the local PDF named by the "pdf" extra with PdfRenderer and shows its pages in a list, one
 * ImageView per page. A page is drawn into a new bitmap at screen width only when its row is
 * bound. If opening fails or the file has no pages, the empty text is shown instead. The renderer
 * and its file descriptor stay open while the screen lives, and close releases them on error or in
 * onDestroy.
 */
package com.telrivo.zkyp.ui.activity.file;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrivo.zkyp.R;
import com.telrivo.zkyp.base.BaseActivity;
import com.telrivo.zkyp.utils.LogUili;

import java.io.File;

/**
 * Shows the local PDF whose path is in the extra "pdf", one page per row, each page drawn at the
 * screen's width when its row is bound.
 */
public class activity_pdf extends BaseActivity {

    /**
     * Opened read-only in init and released only by close, after the renderer.
     */
    private ParcelFileDescriptor descriptor;
    /**
     * Null when opening failed or after close; getItemCount then reports no pages.
     */
    private PdfRenderer renderer;

    @Override
    protected int getLayout() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView not = findViewById(R.id.not);
        RecyclerView pdfRlv = findViewById(R.id.pdf_rlv);
        // A missing extra leaves path null; the title shows empty, and new File(null) in the try
        // throws, which takes the error path.
        String path = getIntent().getStringExtra("pdf");
        tvTitle.setText(path == null ? "" : new File(path).getName());
        try {
            // Read-only access is all PdfRenderer needs to draw pages.
            descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (Exception e) {
            // A missing, unreadable, damaged or password-protected file ends here.
            LogUili.getInstance().e("pdf:" + e);
            // Releases a descriptor that opened before the renderer failed.
            close();
        }
        // A file with no pages falls back to the empty view just as a failed open does.
        if (renderer == null || renderer.getPageCount() == 0) {
            not.setVisibility(View.VISIBLE);
            pdfRlv.setVisibility(View.GONE);
            return;
        }
        pdfRlv.setLayoutManager(new LinearLayoutManager(this));
        pdfRlv.setAdapter(new PageAdapter());
    }

    /**
     * Closes the renderer before the descriptor it reads from, then nulls both, so a second call
     * does nothing.
     */
    private void close() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        renderer = null;
        descriptor = null;
    }

    @Override
    protected void onDestroy() {
        // Releases the file before the base class finishes destroying the screen.
        close();
        super.onDestroy();
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code; each is only an ImageView that fills the width.
            ImageView imageView = new ImageView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin is in raw pixels, not dp.
            params.bottomMargin = 8;
            imageView.setLayoutParams(params);
            // With wrap-content height, this lets the view's height follow the bitmap's aspect
            // ratio.
            imageView.setAdjustViewBounds(true);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only one page may be open at a time, so each is closed right after drawing.
            PdfRenderer.Page page = renderer.openPage(position);
            int width = getResources().getDisplayMetrics().widthPixels;
            // Keeps the page's aspect ratio at screen width: a 612x792 page at width 1080 gives
            // 1080*792/612 = 1397 after integer division; both max calls keep sizes at least 1.
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            // A new bitmap is made on every bind, including when a row is scrolled back into view.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Pages draw onto a transparent bitmap, so the paper colour comes first.
            bitmap.eraseColor(Color.WHITE);
            // With no clip and no transform, the whole page is scaled to fill the bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            ((ImageView) holder.itemView).setImageBitmap(bitmap);
        }

        @Override
        public int getItemCount() {
            // Reports no pages once the renderer is gone, so the list draws nothing after close.
            return renderer == null ? 0 : renderer.getPageCount();
        }
    }
}
