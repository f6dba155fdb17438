/*
 * Querydsl query type for ExePADDate, combining a DatePath over the LocalDate value, boolean paths
 * for editable and defaultAsCurrent, and base-model paths read from a QBaseModel bound to this
 * path. The exeProcessDetail path is built only in the three-argument constructor, which the other
 * constructors reach, and it is present only when the PathInits passed down initialize it.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADDate is a Querydsl query type for ExePADDate
 */
public class QExePADDate extends EntityPathBase<ExePADDate> {

    private static final long serialVersionUID = -115786852L;

    /**
     * DIRECT2 makes the static root initialize exeProcessDetail and one level inside it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExePADDate exePADDate = new QExePADDate("exePADDate");

    /**
     * Inherited columns below are read from this instance, so they resolve against this path's
     * alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final BooleanPath defaultAsCurrent = createBoolean("defaultAsCurrent");

    public final BooleanPath editable = createBoolean("editable");

    /**
     * Null when the inits in use do not cover exeProcessDetail.
     */
    public final solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail exeProcessDetail;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    /**
     * DatePath supports comparisons such as before, after and between on LocalDate values.
     */
    public final DatePath<java.time.LocalDate> value = createDate("value", java.time.LocalDate.class);

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root path for the given alias with INITS.
     */
    public QExePADDate(String variable) {
        this(ExePADDate.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Reuses an existing path's type and metadata; inits come from getFor applied to that
     * metadata.
     */
    public QExePADDate(Path<? extends ExePADDate> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADDate(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADDate(PathMetadata metadata, PathInits inits) {
        this(ExePADDate.class, metadata, inits);
    }

    public QExePADDate(Class<? extends ExePADDate> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Creates the nested detail path under this path's exeProcessDetail property when the
        // inits allow it, passing down that property's inits.
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
