/*
 * Runs ExerciseOnlineActivity unchanged, except that getReview returns 1.
 */
package com.valrira.supermath.activity;

/**
 * 复习已做完的视频习题：同ExerciseOnlineActivity，review为1，不再获得积分
 */
public class ReExerciseActivity2 extends ExerciseOnlineActivity {

    @Override
    protected int getReview() {
        return 1;
    }
}
