/*
 * Querydsl query type for PADDate, with typed paths for the defaultAsCurrent and editable flags,
 * the ProcessActionDetails link, and base-model fields shared through a QBaseModel view of the
 * same alias. The static pADDate instance serves as a ready root variable. The other constructors
 * build nested or aliased paths, and all of them end in the three-argument one.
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

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

/**
 * QPADDate is a Querydsl query type for PADDate
 */
public class QPADDate extends EntityPathBase<PADDate> {

    private static final long serialVersionUID = 430300354L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Static root named pADDate; two uses of it in one query refer to the same alias, so a
     * self-join needs a second instance created with a different variable.
     */
    public static final QPADDate pADDate = new QPADDate("pADDate");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final BooleanPath defaultAsCurrent = createBoolean("defaultAsCurrent");

    /**
     * Maps to the entity's boolean field by name, so renaming that field needs this path
     * regenerated.
     */
    public final BooleanPath editable = createBoolean("editable");

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final QProcessActionDetails processActionDetails;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADDate(String variable) {
        this(PADDate.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADDate(Path<? extends PADDate> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADDate(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADDate(PathMetadata metadata, PathInits inits) {
        this(PADDate.class, metadata, inits);
    }

    public QPADDate(Class<? extends PADDate> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Under the default DIRECT2 root inits this link is present; a QPADDate nested inside
        // another path may get it as null.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
