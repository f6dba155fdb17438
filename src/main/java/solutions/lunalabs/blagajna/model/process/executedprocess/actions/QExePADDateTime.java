/*
 * Lets Querydsl queries refer to the fields of an ExePADDateTime entity through typed paths
 * instead of strings. The four inherited audit and identity paths are taken from a QBaseModel
 * built on this same path, so they resolve as properties of this entity. All constructors end in
 * the three-argument one, which builds the exeProcessDetail path only when the given PathInits
 * asks for it.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADDateTime is a Querydsl query type for ExePADDateTime
 */
public class QExePADDateTime extends EntityPathBase<ExePADDateTime> {

    private static final long serialVersionUID = 214029449L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExePADDateTime exePADDateTime = new QExePADDateTime("exePADDateTime");

    /**
     * Declared before createdAt, guid, updatedAt and version because field initializers run top to
     * bottom and those fields read _super; placing it below them would be an illegal forward
     * reference in Java.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final BooleanPath defaultAsCurrent = createBoolean("defaultAsCurrent");

    public final BooleanPath editable = createBoolean("editable");

    public final QExeProcessDetail exeProcessDetail;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final DateTimePath<java.time.LocalDateTime> value = createDateTime("value", java.time.LocalDateTime.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExePADDateTime(String variable) {
        this(ExePADDateTime.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExePADDateTime(Path<? extends ExePADDateTime> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADDateTime(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADDateTime(PathMetadata metadata, PathInits inits) {
        this(ExePADDateTime.class, metadata, inits);
    }

    public QExePADDateTime(Class<? extends ExePADDateTime> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Stays null when inits does not mark exeProcessDetail, so chaining through it on such an
        // instance throws NullPointerException; inits.get hands the nested path its own, shallower
        // settings.
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
