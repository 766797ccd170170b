/*
 * Tests the quiz screen that the launcher entry "答题" opens. Each test reads the question on screen
 * and looks it up in the bank from `QueEntity.getData1()` to learn its answer key. It then clicks
 * options and checks the right and wrong counters, the option fill colours, whether the options
 * are enabled, the dialogs at either end of the quiz, the hiding of option D, and that each answer
 * key names an option that is offered.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.besrf.mcsens.mkerhs.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.entity.QueEntity;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    /**
     * The index into this array matches the letter's position in "ABCD"; `option` depends on that.
     */
    private static final int[] OPTIONS = {R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD};
    /**
     * Opaque ARGB fills the options are expected to show: unanswered, marked right, and marked
     * wrong.
     */
    private static final int NORMAL = 0xFFEEEEEE, RIGHT = 0xFF43A047, WRONG = 0xFFE53935;

    private static String question(AnswerActivity screen) {
        return Screens.text(screen, R.id.tvQuestion);
    }

    /** The question bank's entry for the question on screen. */
    private static QueEntity shown(AnswerActivity screen) {
        // Matched by question text, and the first bank entry with that text is returned, so the
        // question texts must be unique for the lookup to be exact.
        for (QueEntity que : QueEntity.getData1()) {
            if (que.Question.equals(question(screen))) {
                return que;
            }
        }
        throw new AssertionError("not in the bank: " + question(screen));
    }

    private static View option(AnswerActivity screen, String letter) {
        // For example "C" gives index 2 and so optionC. A letter outside ABCD gives -1 and throws.
        return screen.findViewById(OPTIONS["ABCD".indexOf(letter)]);
    }

    private static int colour(View option) {
        // Assumes the background is a GradientDrawable with a solid colour, and compares the
        // default colour of its state list.
        return ((GradientDrawable) option.getBackground()).getColor().getDefaultColor();
    }

    private static String wrongPick(AnswerActivity screen) {
        // Picks B when the key is A and A otherwise, so the pick always differs from the key.
        String wrong = shown(screen).AnswerTrue.equals("A") ? "B" : "A";
        option(screen, wrong).performClick();
        return wrong;
    }

    @Test
    public void aWrongPickIsScoredOnceMarkedBesideTheRightOptionAndLocksTheOptions() {
        AnswerActivity screen = Screens.<AnswerActivity>open("答题").get();
        String right = shown(screen).AnswerTrue;
        String wrong = wrongPick(screen);

        // update_right counts right picks and update_rong counts wrong ones, so one wrong pick
        // gives 0 and 1.
        assertEquals("0", Screens.text(screen, R.id.update_right));
        assertEquals("1", Screens.text(screen, R.id.update_rong));
        assertEquals(RIGHT, colour(option(screen, right)));
        assertEquals(WRONG, colour(option(screen, wrong)));
        // All four options are locked after a pick, D included.
        for (int id : OPTIONS) {
            assertFalse(screen.findViewById(id).isEnabled());
        }
    }

    @Test
    public void goingBackShowsTheEarlierAnswerWithoutScoringAgain() {
        AnswerActivity screen = Screens.<AnswerActivity>open("答题").get();
        String first = question(screen);
        String wrong = wrongPick(screen);

        Screens.tap(screen, "下一题");
        assertNotEquals(first, question(screen));
        // The next question starts fresh: its options are enabled and the earlier letter is grey
        // again.
        assertTrue(option(screen, "A").isEnabled());
        assertEquals(NORMAL, colour(option(screen, wrong)));

        // Going back restores both marks and the lock, and the counters stay at 0 and 1, so the
        // old answer is not scored twice.
        Screens.tap(screen, "上一题");
        assertEquals(first, question(screen));
        assertEquals(WRONG, colour(option(screen, wrong)));
        assertEquals(RIGHT, colour(option(screen, shown(screen).AnswerTrue)));
        assertFalse(option(screen, "A").isEnabled());
        assertEquals("1", Screens.text(screen, R.id.update_rong));
        assertEquals("0", Screens.text(screen, R.id.update_right));
    }

    @Test
    public void theTwentyFirstBankQuestionsComeShuffledAndTheEndsSaySo() {
        AnswerActivity screen = Screens.<AnswerActivity>open("答题").get();
        // Going back from the first question only shows the "first question" dialog.
        Screens.tap(screen, "上一题");
        assertTrue(Screens.dialogShows("已经是第一题了"));

        List<String> seen = new ArrayList<>();
        seen.add(question(screen));
        // The first question plus 19 "next" taps: twenty questions in all.
        for (int i = 1; i < 20; i++) {
            Screens.tap(screen, "下一题");
            seen.add(question(screen));
        }
        // A 21st "next" keeps the twentieth question and shows the "last question" dialog.
        Screens.tap(screen, "下一题");
        assertTrue(Screens.dialogShows("已经是最后一题了"));
        assertEquals(seen.get(19), question(screen));

        List<String> bank = new ArrayList<>();
        for (QueEntity que : QueEntity.getData1().subList(0, 20)) {
            bank.add(que.Question);
        }
        // Same set as the first twenty bank entries but in a different order, which shows the
        // questions are shuffled.
        assertEquals(new HashSet<>(bank), new HashSet<>(seen));
        assertNotEquals(bank, seen);
    }

    @Test
    public void aQuestionWithoutAFourthOptionHidesD() {
        AnswerActivity screen = Screens.<AnswerActivity>open("答题").get();
        int hidden = 0;
        for (int i = 0; i < 20; i++) {
            // An empty fourth option means the question has no D.
            boolean hasD = !shown(screen).An4.isEmpty();
            assertEquals(hasD ? View.VISIBLE : View.GONE, option(screen, "D").getVisibility());
            hidden += hasD ? 0 : 1;
            Screens.tap(screen, "下一题");
        }
        // Exactly one of the twenty questions lacks a D.
        assertEquals(1, hidden);
    }

    @Test
    public void everyAnswerKeyIsTheLetterOfAnOfferedOption() {
        for (QueEntity que : QueEntity.getData1()) {
            String[] options = {que.An1, que.An2, que.An3, que.An4};
            int key = "ABCD".indexOf(que.AnswerTrue);
            // A key outside ABCD gives -1 and fails the first test, so `options[key]` is never
            // read with -1. The question text is the failure message.
            assertTrue(que.Question, key >= 0 && !options[key].isEmpty());
        }
    }
}
