/*
 * Reads categories, statements and exam results through DatabaseHelper against the app's bundled
 * data, after setting the language preference and inserting exam rows.
 */
package com.peltatix.learnarabic;

import static org.junit.Assert.assertEquals;

import com.peltatix.learnarabic.Utils.AppConstants;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;

public class DataTest extends AppTest {

    @Test
    public void captionsComeInTheStoredLanguage() {
        // With USER_LANGUAGE set to FR, the caption columns come back in French.
        AppConstants.setValue(app, "USER_LANGUAGE", "FR");
        assertEquals("Salutations", db().getCategories(app).get(1).get("CLCaption"));
        // Index 1 is the second statement of category 1.
        HashMap<String, String> hello = db().getStatements(app, 1).get(1);
        assertEquals("Bonjour", hello.get("SlMCaption"));
        // The SlMCaptionIn column holds the Arabic text whatever language is stored.
        assertEquals("مرحبا", hello.get("SlMCaptionIn"));
    }

    @Test
    public void examCategoriesLeaveOutFavouritesAndTakeTheLastResultOfTheLevel() {
        addResult(1, "Easy", "40", "50");
        // Both rows are category 1 at Easy; the expected 75 and 20 come from this second row, not
        // from the first row's 40 and 50.
        addResult(1, "Easy", "75", "20");
        addResult(2, "Hard", "90", "10");
        List<HashMap<String, String>> exams = db().getExamCategories(app, "Easy");
        assertEquals(2, exams.size());
        assertEquals("75", exams.get(0).get("Score"));
        assertEquals("20", exams.get(0).get("Time"));
        // Category 2 has only a Hard result, so at Easy its score is an empty string rather than
        // missing.
        assertEquals("", exams.get(1).get("Score"));
        // With this data, getRanksTotal for Easy returns the same two rows as getExamCategories.
        assertEquals(2, db().getRanksTotal("Easy").size());
    }
}
