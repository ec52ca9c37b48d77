package com.norderix.resumebuilder.pdfwriter;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.Deflater;

/**
 * Writes a PDF of A4 pages (595 x 842 points) with text in the standard Type1 fonts, lines,
 * rectangles and images. Coordinates are points from the bottom-left corner of the page. The
 * finished file comes from asString as one char per byte, to be written as ISO-8859-1.
 */
public class PDFWriter {

    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;

    private final List<StringBuilder> mPages = new ArrayList<StringBuilder>();
    private int mCurrentPage;
    /** Base font name to its resource name, F1, F2 and so on. */
    private final Map<String, String> mFonts = new LinkedHashMap<String, String>();
    private String mFont;
    /** Image resource names Im1, Im2 and so on, to their image XObject. */
    private final Map<String, String> mImages = new LinkedHashMap<String, String>();

    public PDFWriter() {
        newPage();
    }

    public void newPage() {
        mPages.add(new StringBuilder());
        mCurrentPage = mPages.size() - 1;
    }

    public void setCurrentPage(int pageNumber) {
        mCurrentPage = pageNumber;
    }

    public int getPageCount() {
        return mPages.size();
    }

    /**
     * Selects the font for the text that follows; subType is "Type1" for the standard fonts, which
     * need no embedding.
     */
    public void setFont(String subType, String baseFont) {
        String name = mFonts.get(subType + "/" + baseFont);
        if (name == null) {
            name = "F" + (mFonts.size() + 1);
            mFonts.put(subType + "/" + baseFont, name);
        }
        mFont = name;
    }

    public void addText(int leftPosition, int topPositionFromBottom, int fontSize, String text) {
        if (mFont == null) {
            setFont("Type1", "Times-Roman");
        }
        page().append("BT /").append(mFont).append(' ').append(fontSize).append(" Tf ")
                .append(leftPosition).append(' ').append(topPositionFromBottom).append(" Td (")
                .append(escape(text)).append(") Tj ET\n");
    }

    public void addLine(int fromLeft, int fromBottom, int toLeft, int toBottom) {
        page().append(fromLeft).append(' ').append(fromBottom).append(" m ")
                .append(toLeft).append(' ').append(toBottom).append(" l S\n");
    }

    public void addRectangle(int fromLeft, int fromBottom, int width, int height) {
        page().append(fromLeft).append(' ').append(fromBottom).append(' ')
                .append(width).append(' ').append(height).append(" re S\n");
    }

    /**
     * Embeds the bitmap's pixels and draws them scaled into the box at (fromLeft, fromBottom) of
     * the given width and height, keeping the bitmap's aspect ratio.
     */
    public void addImageKeepRatio(int fromLeft, int fromBottom, int width, int height, Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        float scale = Math.min((float) width / w, (float) height / h);
        String name = "Im" + (mImages.size() + 1);
        mImages.put(name, imageObject(bitmap, w, h));
        page().append(String.format(Locale.US, "q %.3f 0 0 %.3f %d %d cm /%s Do Q\n",
                w * scale, h * scale, fromLeft, fromBottom, name));
    }

    private StringBuilder page() {
        return mPages.get(mCurrentPage);
    }

    /**
     * Text in the fonts' WinAnsiEncoding (windows-1252), one char per byte, with ( ) and \ escaped;
     * characters that it lacks become '?'.
     */
    private static String escape(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(Charset.forName("windows-1252"))) {
            char c = (char) (b & 0xff);
            if (c == '(' || c == ')' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c == '\n' || c == '\r') {
                sb.append(' ');
            } else if (c < 32) {
                sb.append('?');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The bitmap as an RGB image over a white ground, Flate-compressed, one char per byte. */
    private static String imageObject(Bitmap bitmap, int w, int h) {
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgb = new byte[w * h * 3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i], a = p >>> 24;
            for (int c = 0; c < 3; c++) {
                int v = (p >> (16 - 8 * c)) & 0xff;
                rgb[i * 3 + c] = (byte) ((v * a + 255 * (255 - a)) / 255);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rgb);
        deflater.finish();
        StringBuilder data = new StringBuilder();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            int n = deflater.deflate(buffer);
            for (int i = 0; i < n; i++) {
                data.append((char) (buffer[i] & 0xff));
            }
        }
        deflater.end();
        return "<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + data.length()
                + " >>\nstream\n" + data + "\nendstream";
    }

    /**
     * The whole file: catalog, page tree, one shared resource dictionary, the fonts and images,
     * then each page with its content stream, the cross-reference table and the trailer.
     */
    public String asString() {
        List<String> objects = new ArrayList<String>();
        int fontsStart = 4, imagesStart = fontsStart + mFonts.size(), pagesStart = imagesStart + mImages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < mPages.size(); i++) {
            kids.append(pagesStart + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [ " + kids + "] /Count " + mPages.size() + " >>");
        StringBuilder resources = new StringBuilder("<< /ProcSet [/PDF /Text /ImageC] /Font << ");
        int n = fontsStart;
        for (String name : mFonts.values()) {
            resources.append('/').append(name).append(' ').append(n++).append(" 0 R ");
        }
        resources.append(">> /XObject << ");
        for (String name : mImages.keySet()) {
            resources.append('/').append(name).append(' ').append(n++).append(" 0 R ");
        }
        objects.add(resources.append(">> >>").toString());
        for (String key : mFonts.keySet()) {
            String[] font = key.split("/");
            objects.add("<< /Type /Font /Subtype /" + font[0] + " /BaseFont /" + font[1]
                    + " /Encoding /WinAnsiEncoding >>");
        }
        objects.addAll(mImages.values());
        for (int i = 0; i < mPages.size(); i++) {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + PAGE_WIDTH + " " + PAGE_HEIGHT
                    + "] /Resources 3 0 R /Contents " + (pagesStart + 2 * i + 1) + " 0 R >>");
            objects.add("<< /Length " + mPages.get(i).length() + " >>\nstream\n" + mPages.get(i) + "\nendstream");
        }

        StringBuilder pdf = new StringBuilder("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xrefOffset = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(xrefOffset).append("\n%%EOF\n");
        return pdf.toString();
    }
}
