/*
 * Describes ExePADImage for Querydsl, holding an enum size, a link to a stored file and the link
 * to QExeProcessDetail alongside the base model paths. The last constructor sets both links, each
 * only when the init settings mark it. The detail link gets nested settings, while the file link
 * gets none.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess.actions;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.storage.QStoredFile;
import solutions.lunalabs.blagajna.model.process.executedprocess.QExeProcessDetail;

/**
 * QExePADImage is a Querydsl query type for ExePADImage
 */
public class QExePADImage extends EntityPathBase<ExePADImage> {

    private static final long serialVersionUID = 710531885L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QExePADImage exePADImage = new QExePADImage("exePADImage");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QExeProcessDetail exeProcessDetail;

    //inherited
    public final com.querydsl.core.types.dsl.ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Null unless the PathInits given to the constructor mark image.
     */
    public final QStoredFile image;

    /**
     * An enum path, so conditions use eq or in with ImageSize constants rather than strings.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.ImageSize> imageSize = createEnum("imageSize", solutions.lunalabs.hermes.enums.ImageSize.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Root constructor: the variable name becomes the alias and INITS applies in full.
     */
    public QExePADImage(String variable) {
        this(ExePADImage.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QExePADImage(Path<? extends ExePADImage> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QExePADImage(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QExePADImage(PathMetadata metadata, PathInits inits) {
        this(ExePADImage.class, metadata, inits);
    }

    public QExePADImage(Class<? extends ExePADImage> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this.exeProcessDetail = inits.isInitialized("exeProcessDetail") ? new QExeProcessDetail(forProperty("exeProcessDetail"), inits.get("exeProcessDetail")) : null;
        // QStoredFile is built from the property metadata alone, without passing nested init
        // settings, unlike exeProcessDetail on the line above.
        this.image = inits.isInitialized("image") ? new QStoredFile(forProperty("image")) : null;
    }

}
