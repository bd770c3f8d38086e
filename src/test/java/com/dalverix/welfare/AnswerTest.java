package com.dalverix.welfare;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalverix.common.api.ApiRxBusEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.dalverix.my.MyTests.*;
import static com.dalverix.testing.AppTestSupport.waitFor;
import static com.dalverix.welfare.WelfareTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 6: the answer splash leads to the questions; a choice is shown selected, submitting is
 * possible once every question has a choice, and then the wrong choices are marked; all answers
 * right pay the prize handed to the splash, a wrong one pays nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

    /** The option view of a question row (adapter position, the header being 0). */
    private static View option(Activity activity, RecyclerView questions, int question, int option) {
        RecyclerView options = row(activity, questions, question).findViewById(R.id.recycler_answer_text);
        layout(activity);
        return options.findViewHolderForAdapterPosition(option).itemView;
    }

    /** The questions screen, reached from the splash with a prize of 20. */
    private static Activity answerScreen() {
        Activity splash = open(PN + "activity.SplashAnswerWeiHu", new Intent().putExtra("awardWinningAnswer", "20"));
        assertEquals("有奖课堂", text(splash, R.id.text_title));
        click(splash, R.id.button_start_answer);
        assertTrue(splash.isFinishing());
        Activity answer = follow(PN + "activity.AnswerQuestionsWeiHu");
        assertEquals("20", answer.getIntent().getStringExtra("awardWinningAnswer"));
        return answer;
    }

    @Test
    public void answerAndMarkWrongChoices() {
        loggedOut();
        loginByPhone("13900000601");
        List<ApiRxBusEnum> events = events();
        Activity answer = answerScreen();
        RecyclerView questions = answer.findViewById(R.id.recycler_answer_title);
        assertEquals(4, questions.getAdapter().getItemCount());
        assertEquals("1.每日签到可以获得什么奖励？", rowText(answer, questions, 1, R.id.text_answer_title));
        // nothing is selected at first
        assertFalse(option(answer, questions, 1, 0).findViewById(R.id.text_answer_text).isSelected());

        click(option(answer, questions, 1, 0));
        assertTrue(option(answer, questions, 1, 0).findViewById(R.id.text_answer_text).isSelected());
        click(option(answer, questions, 2, 0));
        assertFalse(answer.findViewById(R.id.button_submit_answer).isEnabled());
        click(option(answer, questions, 3, 1));
        assertTrue(answer.findViewById(R.id.button_submit_answer).isEnabled());
        // the wrong choice shows no mark before submitting
        assertFalse(option(answer, questions, 2, 0).findViewById(R.id.iv_answer_error_ic).isShown());

        click(answer, R.id.button_submit_answer);
        assertEquals("答对2题，共3题", toast());
        assertTrue(option(answer, questions, 2, 0).findViewById(R.id.iv_answer_error_ic).isShown());
        assertFalse(option(answer, questions, 1, 0).findViewById(R.id.iv_answer_error_ic).isShown());

        // a wrong answer pays nothing; all right pays the prize, once
        Activity again = answerScreen();
        RecyclerView all = again.findViewById(R.id.recycler_answer_title);
        int[] right = {0, 2, 1};
        for (int i = 0; i < right.length; i++) click(option(again, all, i + 1, right[i]));
        click(again, R.id.button_submit_answer);
        assertEquals("答对3题，共3题", toast());
        waitFor(() -> events.contains(ApiRxBusEnum.WELFARE_CHANGE));
        assertEquals(20, coins());
    }
}
