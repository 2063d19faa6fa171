/*
 * Boots the app through AppTest and checks the first screen: it must be the exams list, with the
 * exams title and one adapter item per stored exam. It then writes the visible texts of the
 * content area to standard output.
 */
package com.synoLio.Series66;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synoLio.Series66.fragment.instance.ExamsFragment;

import org.junit.Test;

/** The README's start command runs this: it launches the app and prints what the screen shows. */
public class AppStartTest extends AppTest {

    @Test
    public void launchShowsExamsList() {
        startApp();

        assertTrue(openFragment() instanceof ExamsFragment);
        TextView caption = activity.findViewById(R.id.toolbar_caption);
        assertEquals(activity.getString(R.string.examsViewTitle), caption.getText().toString());
        RecyclerView exams = activity.findViewById(R.id.exams_recycler_view);
        // Compares against DataStore's loaded exams, so the check holds for any bundled data set.
        assertEquals(com.synoLio.Series66.service.DataStore.getInstance().getDataBaseModel().getExams().size(),
                exams.getAdapter().getItemCount());

        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.findViewById(R.id.content_holder));
    }

    /**
     * Walks the view tree depth first. A view that is not shown ends the walk for its whole
     * subtree, and only non-empty texts are printed, button labels included, since buttons are
     * TextViews.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
