/*
 * Exposes ExePADGpsCapture to Querydsl with two Double coordinate paths beside the shared base
 * model paths and the link to QExeProcessDetail. Construction runs through one three-argument
 * constructor, in which the base class records type and metadata before the link is set from the
 * PathInits.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADGpsCapture is a Querydsl query type for ExePADGpsCapture
 */
public class QExePADGpsCapture extends EntityPathBase<ExePADGpsCapture> {

    private static final long serialVersionUID = 412990634L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * A ready-made root instance under the alias exePADGpsCapture.
     */
    public static final QExePADGpsCapture exePADGpsCapture = new QExePADGpsCapture("exePADGpsCapture");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QExeProcessDetail exeProcessDetail;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * lat and lon are separate number paths, so an area filter is two conditions joined with and,
     * for example lat.between(45.0, 46.0).and(lon.between(13.0, 14.0)).
     */
    public final NumberPath<Double> lat = createNumber("lat", Double.class);

    public final NumberPath<Double> lon = createNumber("lon", Double.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QExePADGpsCapture(String variable) {
        this(ExePADGpsCapture.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExePADGpsCapture(Path<? extends ExePADGpsCapture> path) {
        // getFor returns INITS only for a root variable and picks a shallower setting for nested
        // metadata, so a path taken from a parent may come without exeProcessDetail.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADGpsCapture(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADGpsCapture(PathMetadata metadata, PathInits inits) {
        this(ExePADGpsCapture.class, metadata, inits);
    }

    public QExePADGpsCapture(Class<? extends ExePADGpsCapture> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
    }

}
