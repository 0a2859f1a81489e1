package events

data object EventTypeC : DalnoraEvent
