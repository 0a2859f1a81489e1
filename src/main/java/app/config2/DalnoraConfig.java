package app.config2;

import app.model5.DalnoraColor;

import o00.DalnoraIcon;

/**
 * Adds priority, color and icon accessors to BaseConfig.
 */
public interface DalnoraConfig extends BaseConfig {

    int getPriority();

    DalnoraColor getRepository();

    DalnoraIcon getTracker();

}
