/*
 * Querydsl query type for PADEmail, with a typed string path for its value, the
 * ProcessActionDetails link, and base-model identity and timestamp fields reused from a QBaseModel
 * view of the same alias. Every constructor ends in the three-argument one, which decides from
 * PathInits whether the link path is built.
 */
package solutions.lunalabs.blagajna.model.process.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.QProcessActionDetails;

/**
 * QPADEmail is a Querydsl query type for PADEmail
 */
public class QPADEmail extends EntityPathBase<PADEmail> {

    private static final long serialVersionUID = 455672072L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPADEmail pADEmail = new QPADEmail("pADEmail");

    /**
     * Shares this object's metadata, so createdAt, guid, updatedAt and version resolve against the
     * PADEmail alias rather than a separate one.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final QProcessActionDetails processActionDetails;

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * String path, so text operations such as like or lower can be applied to it in conditions.
     */
    public final StringPath value = createString("value");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPADEmail(String variable) {
        // forVariable makes a root path, so the DIRECT2 inits apply in full.
        this(PADEmail.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPADEmail(Path<? extends PADEmail> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPADEmail(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPADEmail(PathMetadata metadata, PathInits inits) {
        this(PADEmail.class, metadata, inits);
    }

    public QPADEmail(Class<? extends PADEmail> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When inits omit processActionDetails the field stays null, and navigating through it
        // throws a NullPointerException.
        this.processActionDetails = inits.isInitialized("processActionDetails") ? new QProcessActionDetails(forProperty("processActionDetails"), inits.get("processActionDetails")) : null;
    }

}
