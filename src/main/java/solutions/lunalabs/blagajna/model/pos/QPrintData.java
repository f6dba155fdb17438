/*
 * Exposes the PrintData entity as typed paths for querying print records by device, user,
 * quotation, transaction, output type, print sequence and log time. References to other records
 * are plain string paths, not association paths, so queries match them by string equality and
 * cannot navigate into the referenced rows. Audit and identity paths are shared from a base-model
 * path rooted at this object.
 */
package solutions.lunalabs.blagajna.model.pos;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QPrintData is a Querydsl query type for PrintData
 */
@SuppressWarnings("all")
public class QPrintData extends EntityPathBase<PrintData> {

    private static final long serialVersionUID = -941876882L;

    /**
     * Default alias printData; an instance made with another variable name acts as an independent
     * alias.
     */
    public static final QPrintData printData = new QPrintData("printData");

    /**
     * Must precede createdAt, guid, updatedAt and version, which copy its paths during field
     * initialization.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath deviceGuid = createString("deviceGuid");

    public final StringPath deviceName = createString("deviceName");

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Long number path, so time filters on it need Long bounds rather than date-time values.
     */
    public final NumberPath<Long> logTime = createNumber("logTime", Long.class);

    /**
     * Enum path, so it compares only against InvoiceOutputType constants.
     */
    public final EnumPath<solutions.lunalabs.hermes.enums.InvoiceOutputType> outputType = createEnum("outputType", solutions.lunalabs.hermes.enums.InvoiceOutputType.class);

    public final NumberPath<Integer> printSequence = createNumber("printSequence", Integer.class);

    public final StringPath quotationGuid = createString("quotationGuid");

    public final StringPath quotationNumber = createString("quotationNumber");

    public final StringPath transactionGuid = createString("transactionGuid");

    public final StringPath transactionNumber = createString("transactionNumber");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath userGuid = createString("userGuid");

    public final StringPath userName = createString("userName");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QPrintData(String variable) {
        super(PrintData.class, PathMetadataFactory.forVariable(variable));
    }

    public QPrintData(Path<? extends PrintData> path) {
        super(path.getType(), path.getMetadata());
    }

    public QPrintData(PathMetadata metadata) {
        super(PrintData.class, metadata);
    }

}
