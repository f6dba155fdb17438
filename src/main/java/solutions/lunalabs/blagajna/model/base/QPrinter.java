/*
 * Querydsl path model of the Printer entity, listing its connection, layout, QR and command
 * settings as typed paths. It has no entity-valued properties, so the three constructors only pass
 * type and metadata to EntityPathBase. QDevice reaches it through the PathMetadata constructor
 * when it builds device.printerConfig.
 */
package solutions.lunalabs.blagajna.model.base;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QPrinter is a Querydsl query type for Printer.
 */
public class QPrinter extends EntityPathBase<Printer> {

    private static final long serialVersionUID = 1543005964L;

    public static final QPrinter printer = new QPrinter("printer");

    /**
     * Declared before the four aliased base-model fields, which would otherwise read a null _super
     * during initialization.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final NumberPath<Integer> assX = createNumber("assX", Integer.class);

    public final NumberPath<Integer> assY = createNumber("assY", Integer.class);

    public final NumberPath<Integer> baudrate = createNumber("baudrate", Integer.class);

    public final StringPath charset = createString("charset");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    /**
     * cutCommand, cutType and initCommands are text columns, so filters on them are string
     * comparisons such as eq, like or contains.
     */
    public final StringPath cutCommand = createString("cutCommand");

    public final StringPath cutType = createString("cutType");

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath initCommands = createString("initCommands");

    public final StringPath name = createString("name");

    /**
     * The feed, resolution, width, font and QR size settings are Integer number paths, so range
     * checks use goe, loe or between.
     */
    public final NumberPath<Integer> printerBottomFeed = createNumber("printerBottomFeed", Integer.class);

    public final NumberPath<Integer> printerCrosResolution = createNumber("printerCrosResolution", Integer.class);

    public final NumberPath<Integer> printerFeedResolution = createNumber("printerFeedResolution", Integer.class);

    public final NumberPath<Integer> printerWidth = createNumber("printerWidth", Integer.class);

    public final NumberPath<Integer> printFont = createNumber("printFont", Integer.class);

    public final StringPath qrErrorCorrection = createString("qrErrorCorrection");

    public final NumberPath<Integer> qrSize = createNumber("qrSize", Integer.class);

    /**
     * Named type but unrelated to getType(), which returns the entity class; this path filters on
     * the PrinterType enum column.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.PrinterType> type = createEnum("type", solutions.lunalabs.hermes.enums.PrinterType.class);

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final NumberPath<Integer> version = _super.version;

    public QPrinter(String variable) {
        super(Printer.class, PathMetadataFactory.forVariable(variable));
    }

    public QPrinter(Path<? extends Printer> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPrinter(PathMetadata metadata) {
        // Used when another query type embeds a printer as a property; the metadata carries the
        // parent path, so predicates render under that parent, as in device.printerConfig.name,
        // not as a root variable.
        super(Printer.class, metadata);
    }

}
