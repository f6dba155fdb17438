/*
 * Querydsl path model for PdfForm, used to build type-safe queries over its properties. The static
 * pdfForm instance is the default query root. Own properties are created as string, boolean and
 * set paths, while guid, version and the timestamps reuse the base model's paths through _super,
 * so both resolve to the same columns. Every constructor funnels into the three-argument one,
 * which decides from the path inits whether the pdfFile relation path is built.
 */
package solutions.lunalabs.blagajna.model.pdfform;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QPdfForm is a Querydsl query type for PdfForm
 */
public class QPdfForm extends EntityPathBase<PdfForm> {

    private static final long serialVersionUID = 1171086319L;

    /**
     * With DIRECT2, the direct relation pdfFile is initialized on root instances such as pdfForm,
     * so queries can navigate into the stored file without building the path by hand.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPdfForm pdfForm = new QPdfForm("pdfForm");

    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath description = createString("description");

    public final SetPath<String, StringPath> formFields = this.<String, StringPath>createSet("formFields", String.class, StringPath.class, PathInits.DIRECT2);

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final solutions.lunalabs.blagajna.model.base.storage.QStoredFile pdfFile;

    public final StringPath title = createString("title");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPdfForm(String variable) {
        this(PdfForm.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPdfForm(Path<? extends PdfForm> path) {
        // Takes its inits from the parent path's metadata, so an instance nested inside another
        // query path only initializes relations still within that path's depth.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPdfForm(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPdfForm(PathMetadata metadata, PathInits inits) {
        this(PdfForm.class, metadata, inits);
    }

    public QPdfForm(Class<? extends PdfForm> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When the inits exclude pdfFile, this field stays null, so code navigating from a nested
        // instance has to check it before use.
        this.pdfFile = inits.isInitialized("pdfFile") ? new solutions.lunalabs.blagajna.model.base.storage.QStoredFile(forProperty("pdfFile")) : null;
    }

}
