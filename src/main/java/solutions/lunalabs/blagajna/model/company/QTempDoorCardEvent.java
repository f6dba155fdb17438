/*
 * Provides Querydsl paths mirroring the TempDoorCardEvent entity field by field, with the static
 * tempDoorCardEvent as the default root. Its own flags, strings and timeOfVisit are created by
 * property name here, while guid, createdAt, updatedAt and version are aliases into the _super
 * QBaseModel on the same path.
 */
package solutions.lunalabs.blagajna.model.company;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QTempDoorCardEvent is a Querydsl query type for TempDoorCardEvent
 */
public class QTempDoorCardEvent extends EntityPathBase<TempDoorCardEvent> {

	private static final long serialVersionUID = 206610888L;

	public static final QTempDoorCardEvent tempDoorCardEvent = new QTempDoorCardEvent("tempDoorCardEvent");

	public final QBaseModel _super = new QBaseModel(this);

	/**
	 * The names passed to createBoolean and createString must equal the entity field names, since
	 * they become property names in queries; renaming a field in TempDoorCardEvent means changing
	 * the matching string here.
	 */
	public final BooleanPath accessBasedOnRule = createBoolean("accessBasedOnRule");

	public final StringPath accessReason = createString("accessReason");

	public final BooleanPath cardFound = createBoolean("cardFound");

	public final StringPath code = createString("code");

	//inherited
	public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

	public final BooleanPath doorsOpen = createBoolean("doorsOpen");

	//inherited
	public final ComparablePath<UUID> guid = _super.guid;

	public final BooleanPath openingTime = createBoolean("openingTime");

	public final BooleanPath systemCard = createBoolean("systemCard");

	/**
	 * Long matches the entity's primitive long field, so comparisons take Long values, for example
	 * timeOfVisit.goe(0L).
	 */
	public final NumberPath<Long> timeOfVisit = createNumber("timeOfVisit", Long.class);

	public final StringPath transaction = createString("transaction");

	//inherited
	public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

	//inherited
	public final NumberPath<Integer> version = _super.version;

	public QTempDoorCardEvent(String variable) {
		super(TempDoorCardEvent.class, PathMetadataFactory.forVariable(variable));
	}

	public QTempDoorCardEvent(Path<? extends TempDoorCardEvent> path) {
		super(path.getType(), path.getMetadata());
	}

	public QTempDoorCardEvent(PathMetadata metadata) {
		super(TempDoorCardEvent.class, metadata);
	}

}
