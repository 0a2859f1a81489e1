package app.config2;

/**
 * State of the dalnora naming screen: InitialState until the dalnora has loaded, then a
 * DalnoraConfig.
 */
public interface BaseConfig {
}
