/*
 * Takes a buyer from OrderDetailsActivity for order 104 into DiscussGoodsActivity and through the
 * form's checks. Empty text is refused, then a missing score, and text with a score of 4 is sent
 * and stored by the server under "reviews". A second test closes the form with the return button
 * and checks that nothing was stored.
 */
package com.calvebex.yilaia.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.calvebex.yilaia.AppHarness;
import com.calvebex.yilaia.R;
import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;

public class DiscussGoodsActivityTest extends AppHarness {

    @Test
    public void theOrderScreenOpensAReviewThatNeedsTextAndAScore() {
        signIn(1, "buyer-session");
        // The order id travels as a string extra, and the server stores it as the number 104.
        OrderDetailsActivity order = open(OrderDetailsActivity.class, new Intent().putExtra("orderId", "104"));
        assertEquals("104", ((TextView) order.findViewById(R.id.tv_content)).getText().toString());
        TextView evaluate = order.findViewById(R.id.tv_action);
        assertEquals("评价", evaluate.getText().toString());
        evaluate.performClick();
        Intent started = shadowOf(order).getNextStartedActivity();
        assertEquals(DiscussGoodsActivity.class.getName(), started.getComponent().getClassName());

        DiscussGoodsActivity review = open(DiscussGoodsActivity.class, started);
        assertEquals("评价", ((TextView) review.findViewById(R.id.txt_default_title)).getText().toString());
        // Submitting with no text must show the empty-content toast and keep the form open.
        tap(review.findViewById(R.id.tv_add));
        assertEquals("请输入评价内容", toast());
        ((EditText) review.findViewById(R.id.et_msg)).setText("新鲜，包装完好");
        tap(review.findViewById(R.id.tv_add));
        assertEquals("请为商品评分", toast());

        SimpleRatingBar score = review.findViewById(R.id.describe_score);
        long t = SystemClock.uptimeMillis();
        // A single ACTION_UP at 70% of the bar's width must set the rating to exactly 4, the score
        // later found in the stored review.
        score.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, score.getWidth() * 0.7f, 5, 0));
        assertEquals(4f, score.getRating(), 0);
        tap(review.findViewById(R.id.tv_add));
        // The form finishes after the submission, so the test waits for isFinishing before it
        // reads the toast and the stored review.
        until(review::isFinishing);
        assertEquals("评价成功", toast());
        JsonObject stored = server.data.getAsJsonArray("reviews").get(0).getAsJsonObject();
        assertEquals(104, stored.get("orderId").getAsInt());
        assertEquals(4, stored.get("score").getAsInt());
        assertEquals("新鲜，包装完好", stored.get("content").getAsString());
    }

    @Test
    public void backClosesTheReview() {
        DiscussGoodsActivity review = open(DiscussGoodsActivity.class, new Intent().putExtra("orderId", "104"));
        tap(review.findViewById(R.id.img_default_return));
        assertTrue(review.isFinishing());
        // Leaving without submitting must store no review.
        assertFalse(server.data.getAsJsonArray("reviews").size() > 0);
    }
}
