// Stand-in for ReviewInfo (Play Store in-app review, com.google.android.play:review), which needs
// the Play Store: a plain token handed from requestReviewFlow() to launchReviewFlow().
package com.google.android.play.core.review;

public class ReviewInfo {
}
