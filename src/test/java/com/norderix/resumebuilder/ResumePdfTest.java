/*
 * Checks the PDF a saved resume is written to, by reading its text back with PDFBox and matching
 * expected pieces in order. The first test builds a resume through the screens and saves it. The
 * others store rows straight through DBHelper, then open and leave the resume so the PDF is
 * written again from the database. They inspect page count, images per page, header lines and
 * where long text breaks. The read and assertInOrder helpers are also used by WorkExperienceTest.
 */
package com.norderix.resumebuilder;

import static com.norderix.resumebuilder.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.norderix.resumebuilder.model.DBHelper;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ResumePdfTest {

    static String read(File pdf) throws IOException {
        // Extracts the text of every page. Try-with-resources closes the document even when
        // extraction throws.
        try (PDDocument document = Loader.loadPDF(pdf)) {
            return new PDFTextStripper().getText(document);
        }
    }

    static void assertInOrder(String text, String... parts) {
        // Each part is searched for from the end of the previous match, so the parts must appear
        // in this order but may have other text between them. A missing part fails, and the
        // message gives the offset and the full text. Example: in "ab cd", "ab" ends at 2, then
        // "cd" is found at 3.
        int at = 0;
        for (String part : parts) {
            int found = text.indexOf(part, at);
            assertTrue(part + " after " + at + " in:\n" + text, found >= 0);
            at = found + part.length();
        }
    }

    @Test
    public void savedResumeWritesPdfWithItsSectionsInOrder() throws IOException {
        MainActivity main = launch().get();
        click(main, R.id.fabButton);
        ActivityController<AddNewResumeActivity> controller = next(main, AddNewResumeActivity.class);
        AddNewResumeActivity resume = controller.get();
        selectSections(controller, "Work Experience", "Computer/Soft Skills");

        // Besides name and email, contactInfo fills the address and gender that the PDF check
        // below expects, such as 12 High Street and Female.
        contactInfo(resume, "Ada Lovelace", "ada@example.com");
        content(resume, "Career Objective", "To build engines that compute.");
        ActivityController<TitleAndListActivity> work = openSection(resume, "Work Experience", TitleAndListActivity.class);
        workExperience(work.get(), "Analyst", "Babbage and Co", "1842-1843");
        workExperience(work.get(), "Translator", "Taylor Scientific Memoirs", "1843");
        workExperience(work.get(), "Mathematician", "Royal Society", "1844-1852");
        resume(work);
        work.get().onBackPressed();
        ActivityController<TitleAndListActivity> education = openSection(resume, "Educational Details", TitleAndListActivity.class);
        education(education.get(), "Mathematics", "Home tutoring");
        resume(education);
        education.get().onBackPressed();
        ActivityController<TitleAndListActivity> skills = openSection(resume, "Computer/Soft Skills", TitleAndListActivity.class);
        listItem(skills.get(), "Notation", "Diagrams of the engine");
        resume(skills);
        skills.get().onBackPressed();

        ActivityController<DeclarationActivity> declaration = openSection(resume, "Declaration", DeclarationActivity.class);
        type(declaration.get(), R.id.editTextContent, "All of the above is true.");
        type(declaration.get(), R.id.editTextDate, "1-1-1853");
        type(declaration.get(), R.id.editTextPlace, "London");
        // The signature screen is started from the declaration, and returnResult hands the drawn
        // signature back before the declaration is saved.
        click(declaration.get(), R.id.btnGetSignature);
        ActivityController<CaptureSignatureActivity> capture = next(declaration.get(), CaptureSignatureActivity.class);
        sign(capture.get());
        returnResult(declaration.get(), capture.get());
        menu(declaration.get(), R.id.action_save);
        // The resume screen runs its resume step again only after every section has been saved.
        resume(controller);

        menu(resume, R.id.action_save);
        // Saving the resume asks for a name in a dialog. The positive button must then finish the
        // screen and leave the PDF that is read below.
        AlertDialog nameDialog = dialog();
        ((EditText) nameDialog.findViewById(R.id.editTextDialogUserInput)).setText("Engines");
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(resume.isFinishing());

        String text = read(pdf(resume.resumeId));
        // Section titles come out in capitals, each section's text follows its title, and the text
        // must end with the page counter 1 / 1, so the whole resume fits on one page.
        assertInOrder(text, "ADA LOVELACE", "12 High Street", "ada@example.com",
                "CAREER OBJECTIVE", "To build engines that compute.",
                "WORK EXPERIENCE", "Analyst", "Babbage and Co", "Translator", "Mathematician", "Royal Society",
                "EDUCATIONAL DETAILS", "Mathematics", "Home tutoring",
                "COMPUTER/SOFT SKILLS", "Notation", ": Diagrams of the engine",
                "PERSONAL INFO", "Female", "DECLARATION", "All of the above is true.", "Place : London",
                "Date : 1-1-1853", "1 / 1");
    }

    /** Contact info, and a career objective in the resumes with sections "1,1,...". */
    static DBHelper storeResume(String id, int format, String sections, String objective) {
        // Writes straight to the app database, without going through any screen.
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // The sections string holds 14 comma-separated flags. The tests here use the first for
        // contact info, the second for career objective and the third for key qualification. The
        // format argument picks the PDF layout, and the tests use 0 to 3.
        db.addResume(id, "Mine", sections, format, "on 01-01-2026 at 10:00");
        db.addContactInfo(id, "CONTACT INFO", "Grace Hopper", "1 Navy Yard\nArlington", "grace@example.com",
                "555 0100", "Female", "9-12-1906", "");
        db.addCareerObjective(id, "CAREER OBJECTIVE", objective);
        return db;
    }

    /** Opens the stored resume and leaves it, which writes its PDF again. */
    static PDDocument leave(String id) throws IOException {
        // setup runs create, start and resume for the stored id. Pressing back is what writes the
        // PDF again, so the file is loaded only after that.
        AddNewResumeActivity resume = Robolectric.buildActivity(AddNewResumeActivity.class,
                new Intent().putExtra("resumeId", id)).setup().get();
        resume.onBackPressed();
        // The caller owns the returned document and must close it, as the try blocks below do.
        return Loader.loadPDF(pdf(id));
    }

    static int images(PDDocument document) throws IOException {
        int count = 0;
        // Counts image XObjects in the first page's resources only. Form XObjects are not counted.
        for (COSName name : document.getPage(0).getResources().getXObjectNames()) {
            if (document.getPage(0).getResources().isImageXObject(name)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void eachFormatDrawsItsHeaderAndOnlyFormatsTwoAndThreeThePhoto() throws IOException {
        // A real 100 by 120 PNG is written into the app folder first, so the formats that draw a
        // photo have a file to load.
        new File(path()).mkdirs();
        FileOutputStream photo = new FileOutputStream(path() + "photo.png");
        Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        photo.close();
        // Default details naming the photo are stored only once, before the loop, yet formats 2
        // and 3 are still expected to draw the photo.
        storeResume("f0", 0, "1,0,0,0,0,0,0,0,0,0,0,0,0,0", "x").addDefaultDetails("Grace", "photo.png", "sign.png");
        for (int format = 1; format < 4; format++) {
            storeResume("f" + format, format, "1,0,0,0,0,0,0,0,0,0,0,0,0,0", "x");
        }
        // Formats 0 and 2 put the address line after the name, and formats 1 and 3 put the email
        // line there, so the expected header alternates with the format index.
        String[] headers = {"1 Navy Yard", "Email : grace@example.com", "1 Navy Yard", "Email : grace@example.com"};
        for (int format = 0; format < 4; format++) {
            try (PDDocument document = leave("f" + format)) {
                String text = new PDFTextStripper().getText(document);
                assertInOrder(text, "GRACE HOPPER", headers[format], "1 / 1");
                // format >= 2 expects 1 image for formats 2 and 3, and 0 for formats 0 and 1.
                assertEquals("format " + format, format >= 2 ? 1 : 0, images(document));
            }
        }
    }

    @Test
    public void longContentMovesTheNextSectionToANewPage() throws IOException {
        StringBuilder objective = new StringBuilder();
        // Writes 340 words, word0 to word339, which are expected to fill the rest of page 1. The
        // key qualification after them must therefore start on page 2.
        for (int i = 0; i < 340; i++) {
            objective.append("word").append(i).append(' ');
        }
        storeResume("long", 0, "1,1,1,0,0,0,0,0,0,0,0,0,0,0", objective.toString())
                .addKeyQualification("long", "KEY QUALIFICATION", "Compilers (COBOL) and C:\\tools, €40k’s worth");
        try (PDDocument document = leave("long")) {
            assertEquals(2, document.getNumberOfPages());
            PDFTextStripper stripper = new PDFTextStripper();
            // With the end page set to 1, extraction covers page 1 only. The start page is moved
            // to 2 later, for the second read.
            stripper.setEndPage(1);
            assertInOrder(stripper.getText(document), "CAREER OBJECTIVE", "word339", "1 / 2");
            assertTrue(!stripper.getText(document).contains("KEY QUALIFICATION"));
            stripper.setStartPage(2);
            stripper.setEndPage(2);
            assertInOrder(stripper.getText(document), "KEY QUALIFICATION", "Compilers (COBOL) and C:\\tools, €40k’s worth", "2 / 2");
        }
    }

    @Test
    public void textWithNoSpaceToBreakAtIsCutAtOneHundredCharacters() throws IOException {
        StringBuilder link = new StringBuilder("https://example.com/");
        // Builds a 150-character link with no spaces: the 20-character prefix followed by 130
        // letters.
        while (link.length() < 150) {
            link.append('a');
        }
        storeResume("link", 0, "1,1,1,0,0,0,0,0,0,0,0,0,0,0", link.toString())
                .addKeyQualification("link", "KEY QUALIFICATION", "See " + link);
        try (PDDocument document = leave("link")) {
            String text = new PDFTextStripper().getText(document);
            // In the objective, the link is cut after its 100th character. In the key
            // qualification, "See" ends its own line first, and the link is then cut one character
            // earlier, after 99.
            assertInOrder(text, "CAREER OBJECTIVE", link.substring(0, 100) + "\n" + link.substring(100),
                    "KEY QUALIFICATION", "See\n", link.substring(0, 99) + "\n" + link.substring(99), "1 / 1");
        }
    }
}
