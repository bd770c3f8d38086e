package cn.dreamtobe.percentsmoothhandler;

/**
 * Stand-in for percentsmoothhandler's ISmoothTarget: a view whose percent SmoothHandler moves.
 */
public interface ISmoothTarget {
    float getPercent();

    void setPercent(float percent);

    void setSmoothPercent(float percent);

    void setSmoothPercent(float percent, long durationMillis);
}
