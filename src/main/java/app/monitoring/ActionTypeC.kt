package app.monitoring

data object ActionTypeC : DalnoraAction
