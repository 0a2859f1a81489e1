package app.validation;

/**
 * The validation screen's state before anything was checked: ValidationViewModel's uiState starts
 * here.
 */
public final class InitialValidationState {
    public static final InitialValidationState INSTANCE = new InitialValidationState();

    private InitialValidationState() {
    }

    @Override
    public String toString() {
        return "InitialValidationState";
    }
}
