// Kinds of ModelMapper that no file constructs, moved out unchanged so the rest can build; left out of the build.
// ModelMapper is built as ModelMapper(6), (7), (8), (9), (10) and (12) only; nothing builds type 11, and fillDomainEntity
// is called only from the type 11 branches. Imports they used: chipolosettings.DalnoraEntity, app.model.Options, app.id.Setting.

// ModelMapper.fillDomainEntity (companion object)
		@JvmStatic
		fun fillDomainEntity(domainEntity: DalnoraEntity, state: Options) {
			state.enabled = domainEntity.enabled
			state.visible = domainEntity.visible
			state.ready = domainEntity.ready
			state.label = domainEntity.setting.name
		}


// ModelMapper.toRecord 11, in when (type):
			11 -> {
				val dalnoraEntity = target as DalnoraEntity
				val state = Options()
				fillDomainEntity(dalnoraEntity, state)

				state
			}

// ModelMapper.updateRecord 11, in when (type):
			11 -> fillDomainEntity(
				target as DalnoraEntity,
				schemaObject as Options
			)

// ModelMapper.readRecord 11, in when (type):
			11 -> {
				val dalnoraEntity = schemaObject as Options

				DalnoraEntity(
					dalnoraEntity.enabled,
					dalnoraEntity.visible,
					dalnoraEntity.ready,
					Setting.getName(dalnoraEntity.label)
				)
			}
