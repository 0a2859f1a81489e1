package app.pipeline2;

import app.coroutines.state.StageSet;
import app.pipeline.StageName;

/**
 * The stage names come from the order passed in. isOrdered is always true.
 */
public final class Stage extends StageSet {

    public static final StageName BEFORE = new StageName("Before", 1);

    public static final StageName STATE = new StageName("State", 1);

    public static final StageName AFTER = new StageName("After", 1);

    public static final StageName RECEIVE = new StageName("Receive", 1);

    public static final StageName PARSE = new StageName("Parse", 1);

    public static final StageName TRANSFORM = new StageName("Transform", 1);

    /**
     * This is a separate object from STATE, though both are named "State". RESPONSE_AFTER and
     * AFTER are likewise separate objects.
     */
    public static final StageName RESPONSE_STATE = new StageName("State", 1);

    public static final StageName RESPONSE_AFTER = new StageName("After", 1);

    public final int order;

    public final boolean ordered;

    /**
     * For example, Stage(0) or Stage(2) gives Before, State, After.
     */
    public Stage(int order) {
        super(stagesFor(order));
        this.order = order;
        this.ordered = true;
    }

    // Order 1 selects the five response stages, any other value the three basic ones
    private static StageName[] stagesFor(int order) {
        switch (order) {
            case 1:
                return new StageName[]{RECEIVE, PARSE, TRANSFORM, RESPONSE_STATE, RESPONSE_AFTER};
            default:
                return new StageName[]{BEFORE, STATE, AFTER};
        }
    }

    /**
     * Every constructor sets ordered to true.
     */
    @Override
    public final boolean isOrdered() {
        return this.ordered;
    }
}
