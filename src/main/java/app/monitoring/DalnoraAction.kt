package app.monitoring

/** An action on a tracker that the monitoring flows filter by kind (ActionTypeA, ActionTypeB, ...). */
interface DalnoraAction
