package flt.httplib.lib;

/**
 * Parses raw response data into ResultType, exposed afterwards by getResult.
 */
public interface IResponse<ResultType> {
    /**
     * @param data        data to parse
     * @param resultClass class of the parsed result
     * @throws ResponseParserException
     */
    public void parse(Object data, Class<ResultType> resultClass) throws ResponseParserException;

    public ResultType getResult();
}
