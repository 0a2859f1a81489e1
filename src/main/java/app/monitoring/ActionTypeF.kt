package app.monitoring

data object ActionTypeF : DalnoraAction
