/*
 * Builds a Ktor pipeline whose phase list is chosen by an integer: 1 gives five response phases,
 * and any other value gives Before, State and After. The phases are shared static objects, so
 * pipelines built with the same order use the same phase instances.
 */
package app.pipeline2;

import io.ktor.util.pipeline.Pipeline;
import io.ktor.util.pipeline.PipelinePhase;

/**
 * The stage names come from the order passed in. getDevelopmentMode is always true.
 */
public final class Stage extends Pipeline {

    public static final PipelinePhase BEFORE = new PipelinePhase("Before");

    public static final PipelinePhase STATE = new PipelinePhase("State");

    public static final PipelinePhase AFTER = new PipelinePhase("After");

    public static final PipelinePhase RECEIVE = new PipelinePhase("Receive");

    public static final PipelinePhase PARSE = new PipelinePhase("Parse");

    public static final PipelinePhase TRANSFORM = new PipelinePhase("Transform");

    /**
     * Shares the name State with STATE but is a separate object, so the two count as different
     * phases.
     */
    public static final PipelinePhase RESPONSE_STATE = new PipelinePhase("State");

    public static final PipelinePhase RESPONSE_AFTER = new PipelinePhase("After");

    public final int order;

    public final boolean ordered;

    /**
     * For example, new Stage(1) installs Receive, Parse, Transform, State and After in that order,
     * while new Stage(0) installs Before, State and After.
     */
    public Stage(int order) {
        super(stagesFor(order));
        this.order = order;
        this.ordered = true;
    }

    // Order 1 selects the five response stages, any other value the three basic ones
    private static PipelinePhase[] stagesFor(int order) {
        switch (order) {
            case 1:
                return new PipelinePhase[]{RECEIVE, PARSE, TRANSFORM, RESPONSE_STATE, RESPONSE_AFTER};
            default:
                return new PipelinePhase[]{BEFORE, STATE, AFTER};
        }
    }

    @Override
    public final boolean getDevelopmentMode() {
        return this.ordered;
    }
}
