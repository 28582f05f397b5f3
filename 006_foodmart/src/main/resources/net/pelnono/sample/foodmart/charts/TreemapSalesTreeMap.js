/*
 * Client part of TreemapSalesTreeMapJsChart: draws the JSON hierarchy of its state (jsonData) as a
 * d3 treemap of panelWidth x panelHeight pixels. Each leaf carries a value per data column
 * (dataColumnList); the rectangles are sized by the column chosen in the selection above them
 * (the first one at start) and coloured by their top-level group.
 */
window.net_pelnono_sample_foodmart_charts_TreemapSalesTreeMapJsChart = function() {
	var element = this.getElement();
	var state = null;
	var column = null;

	this.onStateChange = function() {
		state = this.getState();
		var columns = state.dataColumnList || [];
		column = columns.indexOf(state.inputValue) >= 0 ? state.inputValue : columns[0];
		draw();
	};

	function draw() {
		var columns = state.dataColumnList || [];
		var width = parseInt(state.panelWidth, 10) || 600;
		var height = parseInt(state.panelHeight, 10) || 400;
		var container = d3.select(element);
		container.selectAll("*").remove();
		container.attr("id", state.htmlTagId);
		if (columns.length > 1) {
			var select = container.append("div").append("select").on("change", function() {
				column = this.value;
				draw();
			});
			select.selectAll("option").data(columns).enter().append("option")
				.attr("value", function(d) { return d; })
				.property("selected", function(d) { return d === column; })
				.text(function(d) { return d; });
			height -= 24;
		}
		var root = d3.hierarchy(JSON.parse(state.jsonData || "{}"))
			.sum(function(d) { return d.children ? 0 : Math.max(0, +d[column] || 0); })
			.sort(function(a, b) { return b.value - a.value; });
		d3.treemap().size([width, Math.max(height, 0)]).paddingInner(1).round(true)(root);
		var color = d3.scaleOrdinal(d3.schemeTableau10);
		var svg = container.append("svg").attr("width", width).attr("height", Math.max(height, 0))
			.style("font", "10px sans-serif");
		var leaf = svg.selectAll("g").data(root.leaves()).enter().append("g")
			.attr("transform", function(d) { return "translate(" + d.x0 + "," + d.y0 + ")"; });
		leaf.append("rect")
			.attr("width", function(d) { return d.x1 - d.x0; })
			.attr("height", function(d) { return d.y1 - d.y0; })
			.attr("fill", function(d) { return color(d.ancestors().reverse()[Math.min(1, d.depth)].data.name); });
		leaf.append("title").text(function(d) {
			return d.ancestors().reverse().slice(1).map(function(a) { return a.data.name; }).join(" / ") + "\n" + column + ": " + d3.format(",.2f")(d.value);
		});
		leaf.append("text").attr("x", 3).attr("y", 12)
			.text(function(d) { return d.x1 - d.x0 > 40 && d.y1 - d.y0 > 14 ? d.data.name : ""; });
	}
};
