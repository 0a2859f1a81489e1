package app.monitoring

data object ActionTypeE : DalnoraAction
