/*
 * Querydsl path type for ElementImage. It mirrors QElement: BaseModel paths come from a wrapped
 * QBaseModel, scalar paths are created during field initialisation, and the back-reference to the
 * element is built in the last constructor according to PathInits. Through QElement the two types
 * nest each other, and DIRECT2 limits how far that chain is built.
 */
package solutions.lunalabs.blagajna.model.library;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QElementImage is a Querydsl query type for ElementImage
 */
public class QElementImage extends EntityPathBase<ElementImage> {

    private static final long serialVersionUID = -1317245855L;

    /**
     * With DIRECT2 from this root, element and element.elementImage are built, and the image
     * reached that way leaves its element null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QElementImage elementImage = new QElementImage("elementImage");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * Assigned only in the constructor and null whenever inits do not cover "element".
     */
    public final QElement element;

    public final StringPath fileUrl = createString("fileUrl");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QElementImage(String variable) {
        this(ElementImage.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QElementImage(Path<? extends ElementImage> path) {
        // Narrows the default inits to the position of the given path before delegating.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QElementImage(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QElementImage(PathMetadata metadata, PathInits inits) {
        this(ElementImage.class, metadata, inits);
    }

    public QElementImage(Class<? extends ElementImage> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Hands the nested QElement the inits for the level below, so each step down the chain
        // reduces the initialised depth by one.
        this.element = inits.isInitialized("element") ? new QElement(forProperty("element"), inits.get("element")) : null;
    }

}
