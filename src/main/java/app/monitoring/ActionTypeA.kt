package app.monitoring

data object ActionTypeA : DalnoraAction
