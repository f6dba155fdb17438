/*
 * Querydsl query type for PADDateTime, shaped like the date variant. It has paths for
 * defaultAsCurrent, editable and the ProcessActionDetails link, plus base-model fields copied from
 * a QBaseModel built on this path. Construction flows through the three-argument constructor,
 * which creates the link path only when the given PathInits cover it.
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
 * QPADDateTime is a Querydsl query type for PADDateTime
 */
public class QPADDateTime extends EntityPathBase<PADDateTime> {

    private static final long serialVersionUID = -433229137L;

    /**
     * Root depth setting: instances built from a plain variable name get two levels of association
     * paths.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPADDateTime pADDateTime = new QPADDateTime("pADDateTime");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final BooleanPath defaultAsCurrent = createBoolean("defaultAsCurrent");

    public final BooleanPath editable = createBoolean("editable");

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final QProcessActionDetails processActionDetails;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADDateTime(String variable) {
        this(PADDateTime.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADDateTime(Path<? extends PADDateTime> path) {
        // Copies the type and metadata of an existing path, so the new object queries under that
        // path's alias rather than a new one.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADDateTime(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADDateTime(PathMetadata metadata, PathInits inits) {
        this(PADDateTime.class, metadata, inits);
    }

    public QPADDateTime(Class<? extends PADDateTime> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // forProperty creates child metadata under this path, so conditions on the link's fields
        // are expressed relative to this alias.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
