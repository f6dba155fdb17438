/*
 * Typed QueryDSL paths for the SettingsOffer entity, used to build type-checked queries over its
 * columns. The fields that come from BaseModel reuse the paths of a QBaseModel built on this same
 * root, so createdAt, guid, updatedAt and version resolve under this entity's alias. The remaining
 * fields are created directly from their property names.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.offer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QSettingsOffer extends EntityPathBase<SettingsOffer> {

	private static final long serialVersionUID = 589007646L;

	/**
	 * Default root instance with the variable name settingsOffer; a query that needs a second
	 * alias of this entity, such as a self-join, must construct another instance with a different
	 * variable.
	 */
	public static final QSettingsOffer settingsOffer = new QSettingsOffer("settingsOffer");

	/**
	 * Built with this as its parent so the inherited paths below share this entity's metadata
	 * instead of starting a separate root.
	 */
	public final QBaseModel _super = new QBaseModel(this);

	public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

	/**
	 * The string given to createNumber must match the entity property name, because QueryDSL
	 * resolves the path by that name.
	 */
	public final NumberPath<java.math.BigDecimal> defaultHourRate = createNumber("defaultHourRate",
			java.math.BigDecimal.class);

	public final NumberPath<java.math.BigDecimal> defaultRvcPercent = createNumber("defaultRvcPercent",
			java.math.BigDecimal.class);

	public final NumberPath<java.math.BigDecimal> defaultVatPercent = createNumber("defaultVatPercent",
			java.math.BigDecimal.class);

	public final NumberPath<Integer> endRoundingDecimalPlaces = createNumber("endRoundingDecimalPlaces", Integer.class);

	public final ComparablePath<java.util.UUID> guid = _super.guid;

	public final NumberPath<Integer> midRoundingDecimalPlaces = createNumber("midRoundingDecimalPlaces", Integer.class);

	public final StringPath numberingDelimiter = this.<String> createString("numberingDelimiter");

	public final StringPath numberingPrefix = this.<String> createString("numberingPrefix");

	public final NumberPath<Integer> numberingSeqMinPlaces = createNumber("numberingSeqMinPlaces", Integer.class);

	public final BooleanPath numberingShowYearLast = createBoolean("numberingShowYearLast");

	public final StringPath numberingSuffix = this.<String> createString("numberingSuffix");

	public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

	public final NumberPath<Integer> version = _super.version;

	public QSettingsOffer(String variable) {
		super(SettingsOffer.class, PathMetadataFactory.forVariable(variable));
	}

	/**
	 * Takes the type and metadata of an existing path, so an alias or subtype path can be used as
	 * this query type.
	 */
	public QSettingsOffer(Path<? extends SettingsOffer> path) {
		super(path.getType(), path.getMetadata());
	}

	public QSettingsOffer(PathMetadata metadata) {
		super(SettingsOffer.class, metadata);
	}

}
