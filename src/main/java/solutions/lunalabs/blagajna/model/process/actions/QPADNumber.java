/*
 * Builds typed QueryDSL paths for the PADNumber entity: its editable flag, its predefined decimal
 * value, its processActionDetails link and the inherited audit fields. Callers either use the
 * static instance or build their own through one of the constructors, all of which reach the
 * five-argument one where the nested path is created only if PathInits requests it.
 */
package solutions.lunalabs.blagajna.model.process.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

@SuppressWarnings("all")
public class QPADNumber extends EntityPathBase<PADNumber> {

    private static final long serialVersionUID = 1506333533L;

    /**
     * Must precede the static instance, since static fields are set in order and a null INITS
     * would fail at inits.isInitialized.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPADNumber pADNumber = new QPADNumber("pADNumber");

    /**
     * Base-model fields resolve through this object, tying them to this entity's variable.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Usable directly as a predicate, e.g. editable.isTrue().
     */
    public final BooleanPath editable = createBoolean("editable");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * BigDecimal-typed, so comparisons take BigDecimal operands and keep exact decimal precision.
     */
    public final NumberPath<java.math.BigDecimal> predefinedValue = createNumber("predefinedValue", java.math.BigDecimal.class);

    public final QProcessActionDetails processActionDetails;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADNumber(String variable) {
        this(PADNumber.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADNumber(Path<? extends PADNumber> path) {
        // Nested paths bypass INITS and may leave processActionDetails null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADNumber(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADNumber(PathMetadata metadata, PathInits inits) {
        this(PADNumber.class, metadata, inits);
    }

    public QPADNumber(Class<? extends PADNumber> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null here means the property was not requested by the PathInits, not that the entity
        // lacks the relation.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
